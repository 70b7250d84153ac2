/*
 * Shows the SIM card delivery status screen. It first fills the number and tariff texts from
 * values saved in SharePrefs. It then asks StatusViewModel for the delivery status and maps the
 * returned status string to a Lottie animation, a title and an explanation. Loading and error
 * states go to PersonificationViewModel, which is shared with the host activity. All UI writes go
 * through binding, so they depend on onCreateView having run first.
 */
package kg.beeline.odp.ui.personification.ui.status

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import kg.beeline.data.models.network.ResultStatus
import kg.beeline.data.models.personification.cost
import kg.beeline.data.models.personification.formattedPhone
import kg.beeline.odp.R
import kg.beeline.odp.databinding.DeliverySimFragmentBinding
import kg.beeline.odp.ui.personification.ui.main.PersonificationViewModel
import kg.beeline.data.utils.SharePrefs
import kg.beeline.odp.utils.Utils
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class DeliverySimCardFragment : Fragment() {

    private val prefs: SharePrefs by inject()
    /**
     * Both view models come from sharedViewModel, so they are scoped to the activity and shared
     * with the sibling fragments that use it.
     */
    private val viewModel: PersonificationViewModel by sharedViewModel()
    private val vm: StatusViewModel by sharedViewModel()
    private lateinit var binding: DeliverySimFragmentBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DeliverySimFragmentBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The static number and tariff texts are set synchronously before the status request, so
        // they appear even while the status is still loading.
        setupNumber()
        setupTariff()
        setupObservers()
    }

    private fun setupObservers(){
        // The check is triggered on every view creation, so returning to this screen queries the
        // status again.
        vm.onCheckDeliveryStatus()
        with(vm) {
            checkDeliveryStatus.observe(viewLifecycleOwner) {
                // The loading animation is shown only for LOADING; SUCCESS and ERROR both hide it.
                viewModel.showLoadingAnim(it.status == ResultStatus.LOADING)
                when (it.status) {
                    ResultStatus.SUCCESS -> {
                        // Null data, or a status string not listed below, leaves the title,
                        // explanation and animation unchanged.
                        it.data?.let { res ->
                            when (res) {
                                "IN_PROGRESS", "PENDING" -> {
                                    binding.lottieView.setAnimation(R.raw.per_onboarding_3)
                                    // In Lottie, repeatCount counts extra plays, so a value of 2
                                    // plays the animation three times in total.
                                    binding.lottieView.repeatCount = 2
                                    binding.lottieView.playAnimation()

                                    binding.title.text = getString(R.string.pending)
                                    binding.exp.text = getString(R.string.pending_exp)

                                }
                                "INELIGIBLE", "ERROR_DURING_PERSONIFICATION", "NOT_FOUND" -> {
                                    binding.lottieView.setAnimation(R.raw.status_declined)
                                    binding.lottieView.repeatCount = 2
                                    binding.lottieView.playAnimation()

                                    binding.title.text = getString(R.string.declined)
                                    binding.exp.text = getString(R.string.decline_exp)

                                }
                                "APPROVED" -> {
                                    binding.lottieView.setAnimation(R.raw.status_accepted)
                                    binding.lottieView.repeatCount = 2
                                    binding.lottieView.playAnimation()

                                    binding.title.text = getString(R.string.completed)
                                    binding.exp.text = getString(R.string.completed_exp)
                                }
                            }
                        }
                    }
                    ResultStatus.ERROR -> {
                        // A null message sends nothing, so the error is silently dropped.
                        it.message?.let { mes -> viewModel.setErrorMessage(mes) }
                    }
                    else -> {}
                }
            }
        }
    }

    private fun setupTariff() {
        // If no tariff is saved, the tariff views keep the text from the layout.
        prefs.selectedTariff?.let {
            binding.tariff.text = it.title
            binding.tariffexp.text = Utils.useHtml(
                getString(R.string.perbaskettarifftotal, it.cost, it.duration)
            )
        }
    }

    private fun setupNumber() {
        // If no number is saved, the number views likewise keep the text from the layout.
        prefs.selectedNumber?.let { num ->
            binding.number.text = num.formattedPhone()
            binding.numberexp.text = Utils.useHtml(
                getString(R.string.perbaskettotal, num.newPrice, num.msisdnType)
            )
        }
    }
}
