/*
 * Shows a bottom sheet where the user picks business bonuses for a tariff, up to the tariff's
 * quota. The companion show() puts a composition and a callback on a new sheet before displaying
 * it. setupSheet then fills the adapter from the composition and wires the confirm button. Each
 * switch toggle in the adapter calls onSwitchChange, which enables confirmation only for a changed
 * selection of exactly quota size. Confirming passes the chosen service codes to the callback and
 * closes the sheet.
 */
package kg.beeline.odp.ui.tariff.businessbonus.dialog

import android.view.LayoutInflater
import androidx.fragment.app.FragmentManager
import kg.beeline.core.utils.setOnClick
import kg.beeline.odp.R
import kg.beeline.odp.databinding.FragmentChangeBusinessBonusSheetBinding
import kg.beeline.odp.ui.tariff.businessbonus.adapter.NotConnectedBusinessBonusRV
import kg.beeline.odp.ui.tariff.businessbonus.adapter.OnBusinessBonusSwitchChangeListener
import kg.beeline.odp.ui.tariff.details.BusinessBonusStateComposition
import kg.beeline.odp.utils.BaseBottomSheet
import kg.beeline.odp.utils.MyAnalyticsImpl
import org.koin.android.ext.android.inject

class ChangeBusinessBonusSheetFragment :
    BaseBottomSheet<FragmentChangeBusinessBonusSheetBinding>(),
    OnBusinessBonusSwitchChangeListener {

    private lateinit var composition: BusinessBonusStateComposition
    /**
     * Both lateinit fields are set only in show(); a sheet the system recreates without them
     * closes itself in setupSheet.
     */
    private lateinit var onBusinessBonusChange: (serviceCodes: List<String>) -> Unit
    /**
     * The adapter gets this fragment as its listener, so each switch toggle in the list calls
     * onSwitchChange.
     */
    private val adapter = NotConnectedBusinessBonusRV(this)
    private val analytics: MyAnalyticsImpl by inject()

    override fun setupSheet() {
        if (!::composition.isInitialized) {
            dismiss()
            return
        }
        with(binding) {
            val limitSize = composition.tariff.business_bonus_quota
            rvBusinessBonus.adapter = adapter
            textChangeBusinessBonus.text = getString(R.string.change_business_bonus_instructions, limitSize)
            // Missing content and current bonuses are passed as empty lists, and a null quota is
            // passed as 0.
            adapter.setBusinessBonuses(
                composition.bonusContent.orEmpty(),
                composition.businessBonusState?.currentBonuses.orEmpty(),
                composition.businessBonusState?.isConnectedViaUSSD.orEmpty(),
                limitSize ?: 0,
                true
            )
            btnConfirm.setOnClick {
                analytics.logEvent("select_bonuses_b2b")
                // Maps the adapter's selection to service codes, hands them to the caller's
                // callback, then closes the sheet.
                onBusinessBonusChange(adapter.getSelectedBusinessBonuses().map { it.serviceCode.orEmpty() })
                dismiss()
            }
        }
    }

    override fun onSwitchChange(isActive: Boolean, position: Int) {
        with(binding) {
            val limitSize = composition.tariff.business_bonus_quota
            val currentBonuses = composition.businessBonusState?.currentBonuses.orEmpty()
            // Example: with a quota of 2 and current bonuses [A, B], selecting [A, C] enables the
            // button, while [A] (too few) or [A, B] (unchanged) disables it. If the quota is null,
            // the size never equals it, so the button stays disabled.
            val selectedBonuses = adapter.getSelectedBusinessBonuses().filter { it.isChosen }.map { it.serviceCode }
            // Confirm only when the selection differs from the current bonuses and fills the quota exactly
            btnConfirm.isEnabled =
                !currentBonuses.containsAll(selectedBonuses) && selectedBonuses.size == limitSize
        }
    }

    override fun createSheet(inflater: LayoutInflater): FragmentChangeBusinessBonusSheetBinding {
        return FragmentChangeBusinessBonusSheetBinding.inflate(inflater)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The adapter is created with the fragment and held in a field, so its state is reset when
        // the fragment is destroyed.
        adapter.clearState()
    }

    companion object {
        fun show(
            composition: BusinessBonusStateComposition,
            fragmentManager: FragmentManager,
            function: (serviceCodes: List<String>) -> Unit
        ) {
            val sheet = ChangeBusinessBonusSheetFragment()
            // Both fields are assigned before show(), so they are set when setupSheet runs on this
            // instance.
            sheet.composition = composition
            sheet.onBusinessBonusChange = function
            sheet.show(fragmentManager, null)
        }
    }
}
