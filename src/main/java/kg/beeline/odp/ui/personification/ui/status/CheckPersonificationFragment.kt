/*
 * Shows the result of a delivery status check and, only when the result is a rejection, lets the
 * user move on to the personification info screen. When the view is created, it starts the check
 * on the shared StatusViewModel and observes the result. Each successful result string selects an
 * animation, a title, an explanation and whether the confirm button is shown. Before navigating,
 * the confirm handler copies the saved number and tariff from preferences into the shared
 * PersonificationViewModel.
 */
package kg.beeline.odp.ui.personification.ui.status

import android.os.Bundle
import kg.beeline.odp.ui.personification.utils.toSearchNumber
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import kg.beeline.core.utils.setOnClick
import kg.beeline.data.models.network.ResultStatus
import kg.beeline.odp.R
import kg.beeline.odp.databinding.CheckPersonificationStatusBinding
import kg.beeline.odp.ui.personification.ui.main.PersonificationViewModel
import kg.beeline.data.utils.SharePrefs
import kg.beeline.odp.utils.Utils

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class CheckPersonificationFragment : Fragment() {

    private lateinit var binding: CheckPersonificationStatusBinding

    private val vm: StatusViewModel by sharedViewModel()
    /**
     * Both view models are scoped to the hosting activity, so values set here are seen by the next
     * fragment in that activity.
     */
    private val viewModel: PersonificationViewModel by sharedViewModel()
    private val prefs: SharePrefs by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = CheckPersonificationStatusBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupViewers()
        setupObservers()
        viewModel.setToolbarTitle(getString(R.string.check_status2))
    }

    private fun setupViewers() {
        // confirm is nullable in this binding; when it is null, no listener is attached.
        binding.confirm?.setOnClick {
            // Null preference values are skipped, so the shared view model keeps whatever it
            // already held; the number is converted with toSearchNumber first.
            prefs.selectedNumber?.let { viewModel.setSelectedNumber(it.toSearchNumber(), true) }
            prefs.selectedTariff?.let { viewModel.setSelectedTariff(it, true) }
            Utils.navigate(
                this,
                CheckPersonificationFragmentDirections.actionStatusToPersonificationinfo()
            )
        }
    }

    private fun setupObservers() {
        // The check is started again each time the view is created; observing with
        // viewLifecycleOwner stops updates once the view is destroyed.
        vm.onCheckDeliveryStatus()
        vm.checkDeliveryStatus.observe(viewLifecycleOwner, { resource ->
            when (resource.status) {
                // Loading and error results fall into the empty else branch and leave the screen
                // unchanged.
                ResultStatus.SUCCESS -> {
                    // A data value not listed here, including null, matches no branch and changes
                    // nothing. For example, "PENDING" hides the confirm button and shows the
                    // pending texts.
                    when (resource.data) {
                        "INELIGIBLE", "ERROR_DURING_PERSONIFICATION" -> {
                            // Only rejected statuses show the confirm button, so only they offer
                            // the route to the info screen.
                            Utils.visible(binding.confirm, true)
                            binding.lottieView.setAnimation(R.raw.status_declined)
                            // With a repeatCount of 2, the animation plays three times: one run
                            // plus two repeats.
                            binding.lottieView.repeatCount = 2
                            binding.lottieView.playAnimation()
                            binding.title.text = getString(R.string.declined)
                            binding.exp.text = getString(R.string.decline_exp)
                        }
                        "IN_PROGRESS", "PENDING" -> {
                            Utils.visible(binding.confirm, false)
                            binding.lottieView.setAnimation(R.raw.per_onboarding_3)
                            binding.lottieView.repeatCount = 2
                            binding.lottieView.playAnimation()
                            binding.title.text = getString(R.string.pending)
                            binding.exp.text = getString(R.string.pending_exp)
                        }
                        "APPROVED" -> {
                            Utils.visible(binding.confirm, false)
                            binding.lottieView.setAnimation(R.raw.status_accepted)
                            binding.lottieView.repeatCount = 2
                            binding.lottieView.playAnimation()
                            binding.title.text = getString(R.string.completed)
                            binding.exp.text = getString(R.string.completed_exp)
                        }
                    }
                }
                else -> {}
            }
        })
    }
}
