/*
 * Drives the confirm step of the SIM ordering flow: a click hands the passport recognition result
 * held by the registration view model to ObtainingMethodVM to place a personified order. Both view
 * models are activity-scoped. Two observers then drive the screen: field validity and order status
 * each set the confirm button's enabled state, and a successful order moves on to the
 * congratulations screen.
 */
package kg.beeline.odp.ui.registration.order_sim.obtain_method

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.navigation.fragment.findNavController

import common.retrofit.result.EventObserver

import kg.beeline.core.ui.fragment.BaseFragment
import kg.beeline.core.utils.setOnClick
import kg.beeline.core.utils.showToast
import kg.beeline.data.models.network.ResultStatus
import kg.beeline.odp.databinding.CourierDeliveryFragmentBinding
import kg.beeline.odp.ui.registration.RegistrationVM
import kg.beeline.odp.utils.MyAnalyticsImpl
import kg.beeline.odp.utils.Utils

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class ObtainingMethodPagerFragment :
    BaseFragment<ObtainingMethodVM, CourierDeliveryFragmentBinding>() {

    /**
     * Scoped to the activity, so its state outlives this fragment's view.
     */
    override val vm: ObtainingMethodVM by activityViewModel()

    val analytics: MyAnalyticsImpl by inject()

    /**
     * Activity-scoped, so it still holds the passport data checked on an earlier screen.
     */
    private val recognitionVM: RegistrationVM by activityViewModel()

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): CourierDeliveryFragmentBinding =
        CourierDeliveryFragmentBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Utils.hideKeyboard(this)
        setupViewers()
        setupObservers()
    }

    private fun setupViewers() {
        binding.confirm.setOnClick {
            // Without a recognition result, the early return makes the click a no-op: no request
            // is sent and no message is shown.
            vm.setOrderPersonification(recognitionVM.fullPassportRecognitionResult.value ?: return@setOnClick)
        }
    }

    private fun setupObservers() {
        with(binding) {
            // The order status observer below also sets the enabled state, so whichever emits last
            // decides it.
            vm.isFieldsValid.observe(viewLifecycleOwner, EventObserver {
                confirm.isEnabled = it
            })

            vm.orderWithPersonification.observe(viewLifecycleOwner, EventObserver {
                when (it.status) {
                    ResultStatus.SUCCESS -> {
                        confirm.isEnabled = true
                        // The event is logged before navigating away.
                        analytics.logEvent("personification_orderWithPersonification_finished")
                        findNavController().navigate(ObtainingMethodFragmentDirections.toOrderSimCongratulations())
                    }
                    // Disabling while loading blocks repeat submits until SUCCESS or ERROR enables
                    // the button again.
                    ResultStatus.LOADING -> confirm.isEnabled = false
                    ResultStatus.ERROR -> {
                        confirm.isEnabled = true
                        // A null message shows no toast, so only the re-enabled button signals the
                        // failure.
                        it.message?.let { it1 -> showToast(it1, true) }
                    }
                }
            })
        }
    }
}
