/*
 * Shows the tariff-selection step of SIM ordering: the number picked earlier, a tabbed pager of
 * tariff pages, and a button to change the number. Both view models are activity-scoped, so the
 * selected number and the navigate-up flag come from the OrderSimVM that the number-selection
 * screen shares. onViewCreated logs an analytics event, wires the observers, then attaches the
 * pager and the click handler. Loading and error events from SelectTariffVM toggle the base loader
 * or show a toast.
 */
package kg.beeline.odp.ui.registration.order_sim.select_tariff

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayoutMediator
import kg.beeline.core.model.event.Event
import kg.beeline.core.ui.fragment.BaseFragment
import kg.beeline.core.utils.setOnClick
import kg.beeline.core.utils.showToast
import kg.beeline.data.models.personification.formattedPhone
import kg.beeline.odp.R
import kg.beeline.odp.databinding.FragmentSelectTariffBinding
import kg.beeline.odp.ui.registration.order_sim.number_selection.OrderSimVM
import kg.beeline.odp.utils.MyAnalyticsImpl
import kg.beeline.odp.utils.navigateUp
import kg.beeline.odp.utils.useHtml
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class SelectTariffFragment :
    BaseFragment<SelectTariffVM,
            FragmentSelectTariffBinding>() {

    /**
     * Scoped to the activity, so the instance outlives this fragment and is shared with other
     * screens there.
     */
    override val vm: SelectTariffVM by activityViewModel()
    private val numberSelectionVM: OrderSimVM by activityViewModel()
    private val analytics: MyAnalyticsImpl by inject()
    private var fragmentNames = listOf<String?>()
    /**
     * Built anew on each read because requireContext() needs an attached fragment; read once in
     * setViewPager() for every new view.
     */
    private val adapter get() = PagerAdapter(this, requireContext())

    override fun getViewBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    )  = FragmentSelectTariffBinding
        .inflate(inflater, parent, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        analytics.logEvent("view_personification_change_tariff")
        fragmentNames = listOf(
            context?.getString(R.string.durationweeksfour),
            context?.getString(R.string.durationweek))
        setupObservers()
        setViewPager()
        setupViewers()
    }

    private fun setupViewers() = with(binding) {
        // Opens number selection through the generated directions.
        numberchange.setOnClick {
            findNavController().navigate(
                SelectTariffFragmentDirections.toSelectNumberFromSelectTariff())
        }
    }

    private fun setupObservers() = with(binding) {
        // Runs with the current value and on each change; price and type fill the resource's
        // format arguments, and the result is rendered as HTML.
        numberSelectionVM.selectedNumber.observe(viewLifecycleOwner) { selectedNumber ->
            number.text = selectedNumber.formattedPhone()
            val text = getString(
                R.string.perbaskettotal,
                selectedNumber.newPrice,
                selectedNumber.msisdnType)
            numberexp.text = text.useHtml()
        }

        vm.event.observe(viewLifecycleOwner) {
            // Event types other than these two have no effect here.
            when (it) {
                is Event.Loading -> {
                    setIsLoading(it.isLoading)
                }
                is Event.NotificationError -> {
                    requireActivity().showToast(
                        it.throwable
                            .getErrorMessage(requireContext()),
                        true
                    )
                }
            }
        }

        numberSelectionVM.navigateUp.observe(viewLifecycleOwner) {
            // Only true leaves the screen; false is ignored.
            if (it) navigateUp()
        }
    }

    private fun setViewPager() = with(binding) {
        viewPager.adapter = this@SelectTariffFragment.adapter
        // Only position 0 gets a title; any later tab would be blank.
        TabLayoutMediator(tabLayout, viewPager) { tab, position ->
            tab.text = if (position == 0) getString(R.string.weeksfour)
            else ""
        }.attach()
    }

    /**
     * Supplies a single page, a SelectTariffPagerFragment given the four-week duration string as
     * its "name" argument.
     */
    class PagerAdapter(fm: Fragment, val context: Context) : FragmentStateAdapter(fm) {
        private val fragmentNames = listOf(context.getString(R.string.durationweeksfour))

        private val fragments = listOf(SelectTariffPagerFragment())

        override fun getItemCount(): Int {
            return fragments.size
        }

        override fun createFragment(position: Int): Fragment {
            // Returns the instance built with the adapter rather than a new one, setting its
            // arguments each time.
            return fragments[position].apply {
                arguments = Bundle().apply {
                    putString("name", fragmentNames[position])
                }
            }
        }
    }


}
