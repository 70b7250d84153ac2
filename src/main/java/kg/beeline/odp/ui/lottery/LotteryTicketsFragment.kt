/*
 * Shows the user's lottery tickets. On view creation it logs the screen name, asks the
 * activity-scoped LotteryVM to fetch tickets, and observes its event stream. A FetchTickets event
 * fills the LotteryTicketRV list. The back button navigates up.
 */
package kg.beeline.odp.ui.lottery

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import kg.beeline.core.ui.fragment.BaseFragment
import kg.beeline.core.utils.setOnClick
import kg.beeline.odp.databinding.FragmentLotteryTicketsBinding
import kg.beeline.odp.model.event.LotteryEvent
import kg.beeline.odp.ui.lottery.adapter.LotteryTicketRV
import kg.beeline.odp.utils.MyAnalyticsImpl
import kg.beeline.odp.utils.Utils
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class LotteryTicketsFragment : BaseFragment<LotteryVM, FragmentLotteryTicketsBinding>() {

    /**
     * Scoped to the activity, so this ViewModel and its event stream are shared with the
     * activity's other fragments.
     */
    override val vm: LotteryVM by activityViewModel()

    private val adapter by lazy { LotteryTicketRV() }
    /**
     * Lazy so that requireContext runs only on first use in onViewCreated, when the fragment is
     * attached.
     */
    private val analytics by lazy { MyAnalyticsImpl.getInstance(requireContext()) }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentLotteryTicketsBinding {
        return FragmentLotteryTicketsBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        analytics.setCurrentScreen(requireActivity(), "lottery_tickets")

        subscribeToLiveData()
        binding.ticketsRv.adapter = adapter
        binding.btnBack.setOnClick { Utils.navigateUp(this) }
    }

    private fun subscribeToLiveData() {
        vm.fetchTickets()
        // Observing with viewLifecycleOwner stops delivery once this fragment's view is destroyed,
        // while the shared ViewModel lives on.
        vm.event.observe(viewLifecycleOwner) { event ->
            when (event) {
                is LotteryEvent.FetchTickets -> {
                    // Only FetchTickets updates this screen; any other LotteryEvent from the
                    // shared ViewModel falls to the empty else branch.
                    adapter.setTickets(event.tickets.ticketList)
                }
                else -> {}
            }
        }
    }
}
