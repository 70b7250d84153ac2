/*
 * Shows the result of a SIM order's delivery check and lets the user go back to registration after
 * a decline. On view creation it asks the activity-scoped StatusVM for the status and maps each
 * known status string to an animation, a title and an explanation. Both view models are shared
 * with the activity, so the number and tariff restored on confirm are still there on the next
 * screen.
 */
package kg.beeline.odp.ui.registration.order_sim.status

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import kg.beeline.core.ui.fragment.BaseFragment
import kg.beeline.core.utils.setOnClick
import kg.beeline.data.models.network.ResultStatus
import kg.beeline.data.utils.SharePrefs
import kg.beeline.odp.R
import kg.beeline.odp.databinding.FragmentOrderStatusBinding
import kg.beeline.odp.ui.registration.order_sim.number_selection.OrderSimVM
import kg.beeline.odp.utils.navigate
import kg.beeline.odp.utils.visible

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class OrderStatusFragment : BaseFragment<StatusVM, FragmentOrderStatusBinding>() {

    /**
     * Activity-scoped, so the status request and its result outlive this fragment's view.
     */
    override val vm: StatusVM by activityViewModel()
    /**
     * Shared with the number-selection screens; the confirm handler writes saved choices into it.
     */
    private val numberSelectionVM: OrderSimVM by activityViewModel()
    private val prefs: SharePrefs by inject()

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = FragmentOrderStatusBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViewers()
        setupObservers()
    }

    private fun setupViewers() {
        binding.confirm.setOnClick {
            // Restore the saved number and tariff before returning to registration
            prefs.selectedNumber?.let {
                // A null number or tariff in prefs skips its setter and leaves the view model
                // unchanged.
                numberSelectionVM.setSelectedNumber(it, true)
            }
            prefs.selectedTariff?.let {
                numberSelectionVM.setSelectedTariff(it, true)
            }
            // Navigation runs after both setters so registration opens with the restored values.
            navigate(OrderStatusFragmentDirections.toRegistrationFromStatus())
        }
    }

    private fun setupObservers() {
        // The request starts before the observer is attached; the observer is tied to the view
        // lifecycle, so a recreated view triggers a new check.
        vm.onCheckDeliveryStatus()
        vm.checkDeliveryStatus.observe(viewLifecycleOwner) {
            when (it.status) {
                // Only SUCCESS with non-null data changes the screen; other statuses or null data
                // keep the current state.
                ResultStatus.SUCCESS -> it.data?.let {
                    // Matching is exact and case-sensitive, so "approved" would fall to the empty
                    // else branch.
                    when (it) {
                        "APPROVED" -> {
                            binding.confirm.visible(false)
                            binding.lottieView.setAnimation(R.raw.status_accepted)
                            // Lottie counts repeats after the first play, so 2 gives three runs in
                            // total.
                            binding.lottieView.repeatCount = 2
                            binding.lottieView.playAnimation()
                            binding.title.text = getString(R.string.completed)
                            binding.exp.text = getString(R.string.completed_exp)
                        }

                        "PENDING", "IN_PROGRESS" -> {
                            binding.confirm.visible(false)
                            binding.lottieView.setAnimation(R.raw.per_onboarding_3)
                            binding.lottieView.repeatCount = 2
                            binding.lottieView.playAnimation()
                            binding.title.text = getString(R.string.pending)
                            binding.exp.text = getString(R.string.pending_exp)
                        }

                        "INELIGIBLE", "ERROR_DURING_PERSONIFICATION" -> {
                            // Only the two declined statuses pass true here.
                            binding.confirm.visible(true)
                            binding.lottieView.setAnimation(R.raw.status_declined)
                            binding.lottieView.repeatCount = 2
                            binding.lottieView.playAnimation()
                            binding.title.text = getString(R.string.declined)
                            binding.exp.text = getString(R.string.decline_exp)
                        }

                        else -> {}
                    }
                }

                else -> {}
            }
        }
    }
}
