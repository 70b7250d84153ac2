/*
 * Lets the user confirm a courier-delivery order. The confirm button calls
 * ObtainingMethodViewModel, and the fragment then reacts to that view model's validity and
 * order-status streams by enabling the button, showing loading, reporting errors, or moving to the
 * finish screen. Sign data from SignViewModel is also passed on to it.
 */
package kg.beeline.odp.ui.personification.ui.obtainingmethod

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import common.retrofit.result.EventObserver
import kg.beeline.core.utils.setOnClick
import kg.beeline.data.models.network.ResultStatus
import kg.beeline.odp.databinding.CourierDeliveryFragmentBinding
import kg.beeline.odp.ui.personification.ui.main.PersonificationViewModel
import kg.beeline.odp.ui.personification.ui.sign.SignViewModel
import kg.beeline.odp.utils.Utils
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import timber.log.Timber

class CourierDeliveryFragment : Fragment() {
    /**
     * Koin's sharedViewModel scopes these to the host activity, so they share state with the other
     * personification fragments.
     */
    private val vm: ObtainingMethodViewModel by sharedViewModel()
    private val viewModel: PersonificationViewModel by sharedViewModel()
    private val signViewModel: SignViewModel by sharedViewModel()

    /**
     * Set in onCreateView; reading it before then throws.
     */
    private lateinit var binding: CourierDeliveryFragmentBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = CourierDeliveryFragmentBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Utils.hideKeyboard(this)
        setupViewers()
        setupObservers()
    }

    private fun setupViewers() {
        with(binding) {
            confirm.setOnClick {
                vm.setOrderPersonification()
            }
        }
    }

    private fun setupObservers() {
        with(binding) {
            // The button's enabled state follows the view model's validity events.
            vm.isFieldsValid.observe(viewLifecycleOwner, EventObserver {
                confirm.isEnabled = it
            })
            vm.orderWithPersonification.observe(viewLifecycleOwner, EventObserver {
                // The loading animation is on only while the status is LOADING, so every other
                // status turns it off.
                viewModel.showLoadingAnim(it.status == ResultStatus.LOADING)
                Timber.d("orderWithPersonification $it")
                when (it.status) {
                    ResultStatus.ERROR -> {
                        // The button is enabled again so the order can be retried; if there is no
                        // message, no error is shown.
                        confirm.isEnabled = true
                        it.message?.let { message ->
                            viewModel.setErrorMessage(message)
                        }
                    }
                    ResultStatus.SUCCESS -> {
                        confirm.isEnabled = true
                        viewModel.setAnalytics("personification_orderWithPersonification_finished")
                        Utils.navigate(this@CourierDeliveryFragment, ObtainingMethodFragmentDirections.actionMethodofobtainingToFinish())
                        // This runs only after navigation to the finish screen has been requested.
                        vm.saveResultsClearCache()
                    }
                    ResultStatus.LOADING -> {
                        confirm.isEnabled = false
                    }
                    else -> {}
                }
            })
            // Each new sign value is passed to the order view model.
            signViewModel.signDto.observe(viewLifecycleOwner) {
                vm.setIsPersonified(it)
            }
        }
    }
}
