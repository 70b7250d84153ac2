/*
 * Shows service categories as swipeable tabs in a ViewPager2, with pull-to-refresh and toolbar
 * search. onViewCreated wires up the refresher, the page callback and the search listener, then
 * subscribes to the activity-scoped VM and starts a fetch. Each categories emission fills the
 * pager adapter, rebuilds the tab titles, selects the tab named by the intent extra
 * "services_tabs" and reports a calendar visit. A true visit value opens a congratulations dialog,
 * and onResume reapplies the intent tab using the adapter's current categories.
 */
package kg.beeline.odp.ui.service.fragment

import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import kg.beeline.core.ui.fragment.BaseFragment
import kg.beeline.core.utils.setIsVisible
import kg.beeline.data.models.dashboard.ServiceTab
import kg.beeline.odp.R
import kg.beeline.odp.databinding.FragmentServiceBinding
import kg.beeline.odp.ui.advent_calendar.CalendarVM
import kg.beeline.odp.ui.advent_calendar.dialog.CongratulationsDialog
import kg.beeline.odp.ui.custom.ToolbarListener
import kg.beeline.odp.ui.service.adapter.ServicesPagerAdapter
import kg.beeline.odp.utils.MyAnalyticsImpl
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class ServicesFragment :
    BaseFragment<ServicesVM, FragmentServiceBinding>() {

    companion object {
        @JvmStatic
        fun newInstance(): ServicesFragment {
            return ServicesFragment()
        }

        val TAG: String = ServicesFragment::class.java.canonicalName!!
    }

    // Shared with the host activity
    override val vm: ServicesVM by activityViewModel()

    private val calendarVM by viewModel<CalendarVM>()

    internal val analytics: MyAnalyticsImpl by lazy {
        MyAnalyticsImpl.getInstance(requireContext())
    }

    private val adapter: ServicesPagerAdapter by lazy {
        ServicesPagerAdapter(this)
    }

    /**
     * Held so the previous mediator can be detached before a new one is attached.
     */
    private var tabMediator: TabLayoutMediator? = null

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentServiceBinding =
        FragmentServiceBinding.inflate(layoutInflater)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        analytics.logEvent("view_services")

        with(binding.refresher) {
            setColorSchemeResources(
                R.color.colorAccent,
                R.color.colorPrimary,
                R.color.primary_dark
            )
            setOnRefreshListener {
                vm.fetchAvailableServices()
                // The spinner is cleared right after the fetch starts, so it does not wait for the
                // request to finish.
                isRefreshing = false
            }
        }

        binding.viewPager.apply {
            adapter = this@ServicesFragment.adapter
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    // Keeps the VM's current category index in step with the page the user swipes
                    // to.
                    vm.setCurrentCategoryPosition(position)
                }
            })
        }

        binding.cvToolbar.setSearchListener(object : ToolbarListener {
            override fun onSearchVisibility(visibility: Int) {
                // The update is posted to the root view's queue rather than run inline. While
                // search is shown the tabs are hidden, and isSearchEnabled decides whether text
                // changes reach the VM.
                binding.root.post {
                    val isVisible = visibility == View.VISIBLE
                    vm.isSearchEnabled = isVisible
                    binding.tabLayout.setIsVisible(!isVisible)
                }
            }

            override fun doAfterSearchTextChanged(editable: Editable?) {
                if (vm.isSearchEnabled) {
                    vm.searchService(editable.toString())
                }
            }
        })
        binding.cvToolbar.setSearchHint(getString(R.string.services))

        analytics.setCurrentScreen(requireActivity(), "services")

        subscribeToLiveData()

        vm.fetchAvailableServices()

        calendarVM.visit.observe(viewLifecycleOwner) {
            if (it) {
                // Shown each time visit emits true; the callback handed to the dialog logs the
                // gift-click event.
                CongratulationsDialog.build(
                    requireContext(),
                    { analytics.logEvent("click_newyear_get_gift") }
                ).show()
            }
        }
    }

    private fun subscribeToLiveData() {
        vm.categories.observe(viewLifecycleOwner) { categories ->
            adapter.setCategories(categories)

            binding.tabLayout.let { tabLayout ->
                tabMediator?.detach()
                tabMediator = TabLayoutMediator(
                    tabLayout,
                    binding.viewPager
                ) { tab, position ->
                    categories.getOrNull(position)?.let {
                        // "ky" picks title_ky; any other language value falls back to title_ru.
                        tab.text = if (vm.getLanguage() == "ky") it.title_ky else it.title_ru
                    }
                }.also { it.attach() }
            }
            setupViewPagerTab(categories)
            // Runs on every categories emission, refreshes included.
            calendarVM.visit(deeplink = "https://telecom.example/p/services")
        }
    }

    override fun onResume() {
        super.onResume()
        // While the activity intent still carries the extra, each resume scrolls back to that tab.
        setupViewPagerTab(adapter.categories)
    }

    // Opens the tab whose id was passed in the activity intent
    private fun setupViewPagerTab(categories: List<ServiceTab>) {
        // Does nothing until the adapter has pages, so a resume before the first data arrives has
        // no effect.
        if (adapter.itemCount != 0) {
            val viewPager: ViewPager2 = binding.viewPager
            val servicesTabId =
                requireActivity().intent.getIntExtra("services_tabs", -1)
            if (servicesTabId != -1) {
                // Example: extra 7 with category ids [3, 7, 9] gives position 1. An id that is not
                // in the list gives -1, which becomes null, so the page stays where it is.
                val position = categories.indexOfFirst { it.id == servicesTabId.toLong() }.takeIf { it != -1 }
                position?.let { viewPager.setCurrentItem(it, true) }
            }
        }
    }
}
