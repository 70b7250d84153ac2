/*
 * Shows the tariff tabs held by an activity-scoped view model as pages of a ViewPager2 linked to a
 * TabLayout. Each emission of the tab list refills the pager adapter, jumps to the tab whose id
 * came in the activity intent, and records a calendar visit. A true value from the calendar view
 * model opens a congratulations dialog. On resume, tabs are fetched if none are loaded, otherwise
 * the intent's tab is selected again.
 */
package kg.beeline.odp.ui.tariff.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.tabs.TabLayoutMediator
import kg.beeline.core.ui.fragment.BaseFragment
import kg.beeline.data.models.tariff.TariffTab
import kg.beeline.odp.R
import kg.beeline.odp.databinding.FragmentTariffsBinding
import kg.beeline.odp.ui.advent_calendar.CalendarVM
import kg.beeline.odp.ui.advent_calendar.dialog.CongratulationsDialog
import kg.beeline.odp.ui.tariff.list.adapter.TariffTabsPagerAdapter
import kg.beeline.odp.ui.yandexPopup.RemindersVM
import kg.beeline.odp.utils.MyAnalyticsImpl
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class TariffsFragment : BaseFragment<TariffsVM, FragmentTariffsBinding>() {

    companion object {
        private val TAG: String = TariffsFragment::class.java.canonicalName
        fun getTAG(): String = TAG
        @JvmStatic
        fun newInstance(): TariffsFragment {
            return TariffsFragment()
        }
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentTariffsBinding {
        return FragmentTariffsBinding.inflate(inflater, container, false)
    }

    /**
     * Scoped to the activity, so tabs loaded once stay available when this fragment is recreated.
     */
    override val vm: TariffsVM by activityViewModel()
    private val yandexVm: RemindersVM by activityViewModel()
    private val calendarVM: CalendarVM by viewModel()
    val analytics by lazy { MyAnalyticsImpl.getInstance(requireContext()) }
    private val tariffPager by lazy { TariffTabsPagerAdapter(this) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        analytics.logEvent("view_tariffs")

        binding.cvToolbar.setTitle(getString(R.string.tariffs))
        binding.viewPager.adapter = tariffPager
        binding.viewPager.offscreenPageLimit = 3
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, i ->
            vm.tabs.value?.get(i)?.tab?.let {
                // Any language other than "ky" falls back to the Russian title.
                tab.text = if (vm.lang == "ky") it.title_ky else it.title_ru
            }
        }.attach()
        vm.tabs.observe(viewLifecycleOwner) { tabsWith ->
            val tabs = tabsWith.map { it.tab }
            tariffPager.setData(tabs);
            // With extra 5 and tab ids [3, 5], the pager moves to page 1.
            decideTab(tabs)
            calendarVM.visit("https://operator.example/p/tariffs")
        }
        calendarVM.visit.observe(viewLifecycleOwner) {
            if (it) CongratulationsDialog.build(requireContext()) {
                analytics.logEvent("click_newyear_get_gift")
            }.show()
        }
    }

    // Selects the tab whose id was passed to the activity as "tariffs_tabs"
    private fun decideTab(tabs: List<TariffTab?>) {
        val tabID = requireActivity().intent.getIntExtra("tariffs_tabs", -1)
        // -1 is the default used when the intent carries no such extra.
        if (tabID==-1) return
        val tabToGo = tabs.indexOfFirst { it?.id == tabID }
        // No tab with that id gives -1, so the current page is kept.
        if (tabToGo != -1) binding.viewPager.setCurrentItem(tabToGo)
    }

    override fun onResume() {
        super.onResume()
            // Avoids refetching when the shared view model already holds tabs.
            if (vm.tabs.value == null) vm.fetchTabsAndTariffs()
            else vm.tabs.value?.map { it.tab }?.let { decideTab(it) }

    }
}
