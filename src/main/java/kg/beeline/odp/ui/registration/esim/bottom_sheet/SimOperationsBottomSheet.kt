/*
 * Offers three SIM choices in a bottom sheet: ordering a SIM, registering an eSIM and checking an
 * eSIM application's status. The host registers an action for each choice through the three
 * setters. A tap logs an analytics event, runs that choice's action if one was set, and closes the
 * sheet.
 */
package kg.beeline.odp.ui.registration.esim.bottom_sheet

import android.view.LayoutInflater
import kg.beeline.core.utils.setOnClick
import kg.beeline.odp.databinding.BottomSheetSimOperationsBinding
import kg.beeline.odp.utils.MyAnalyticsImpl
import kg.beeline.widget.sheet.BaseBottomSheet

class SimOperationsBottomSheet : BaseBottomSheet<BottomSheetSimOperationsBinding>() {

    private val analytics by lazy { MyAnalyticsImpl.getInstance(requireContext()) }

    /**
     * Each handler keeps the order log, invoke, dismiss, so the event is logged even when no
     * action was registered.
     */
    override fun setupSheet() {
        binding.orderSimBlock.setOnClick {
            analytics.logEvent("order_sim")
            orderSim?.invoke()
            dismiss()
        }
        binding.registrationEsimBlock.setOnClick {
            analytics.logEvent("order_esim")
            checkEsim?.invoke()
            dismiss()
        }
        binding.applicationStatusBlock.setOnClick {
            analytics.logEvent("esim_status_check")
            checkEsimStatus?.invoke()
            dismiss()
        }
    }

    /**
     * Null until the matching setter runs; calling that setter again replaces the earlier action.
     */
    private var orderSim: (() -> Unit)? = null
    private var checkEsim: (() -> Unit)? = null
    private var checkEsimStatus: (() -> Unit)? = null

    fun onOrderSimClick(action: () -> Unit) {
        orderSim = action

    }

    fun onEsimRegistrationClick(action: () -> Unit) {
        checkEsim = action
    }

    fun onEsimStatusClick(action: () -> Unit) {
        checkEsimStatus = action
    }

    override fun createSheet(inflater: LayoutInflater) =
        BottomSheetSimOperationsBinding.inflate(inflater)
}
