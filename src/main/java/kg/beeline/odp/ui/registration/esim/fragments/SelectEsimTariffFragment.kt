/*
 * Shows eSIM tariff tabs as ViewPager pages linked to a TabLayout. Tab data lives in the
 * activity-scoped EsimVM: onResume starts a fetch when nothing has loaded, and the tabs observer
 * feeds each list to the pager adapter, then selects the tab whose id came in the activity intent.
 * A progress overlay follows the loading flag.
 */
package kg.beeline.odp.ui.registration.esim.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.android.material.tabs.TabLayoutMediator

import kg.beeline.core.ui.fragment.BaseFragment
import kg.beeline.data.models.TabWithTariffsComposition
import kg.beeline.data.models.tariff.TariffTab
import kg.beeline.odp.databinding.FragmentEsimTariffsBinding
import kg.beeline.odp.ui.registration.esim.vm.EsimVM
import kg.beeline.odp.ui.tariff.list.adapter.TariffTabsPagerAdapter
import kg.beeline.odp.utils.MyAnalyticsImpl

import org.koin.androidx.viewmodel.ext.android.activityViewModel

class SelectEsimTariffFragment : BaseFragment<EsimVM, FragmentEsimTariffsBinding>() {

    /**
     * Scoped to the host activity, so other fragments of that activity share this instance and its
     * loaded tabs.
     */
    override val vm: EsimVM by activityViewModel()

    val analytics: MyAnalyticsImpl by lazy {
        MyAnalyticsImpl.getInstance(requireContext())
    }

    private val tariffPager by lazy { TariffTabsPagerAdapter(this) }

    /**
     * Every decideTab call sets this, so onResume selects the intent tab only when no emission has
     * done it yet.
     */
    private var intentTabApplied = false

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = FragmentEsimTariffsBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        analytics.logEvent("view_tariffs")

        setupViewModel()
        binding.viewPager.adapter = tariffPager
        binding.viewPager.offscreenPageLimit = 3

        // Titles come from the current tab list; if it is null or lacks the position, the tab gets
        // no text. A "ky" language picks title_ky, "en" picks title_en, and any other code falls
        // back to title_ru.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            val data = vm.tabs.value?.get(position)?.tab
            data?.let { tabInfo ->
                val tabName = when (vm.getLang()) {
                    "ky" -> tabInfo.title_ky
                    "en" -> tabInfo.title_en
                    else -> tabInfo.title_ru
                }
                tab.text = tabName
            }
        }.attach()
    }

    private fun setupViewModel() {
        // Runs on every emission, so each new list also selects the intent tab again.
        vm.tabs.observe(viewLifecycleOwner) { data ->
            val tabs = data.map { it.tab }
            tariffPager.setData(tabs)
            decideTab(tabs)
        }
        vm.isLoading.observe(viewLifecycleOwner) { isLoading ->
            binding.flProgress.visibility = if (isLoading) View.VISIBLE else View.GONE
        }
    }

    // Opens the tab whose id was passed in the activity intent, if it is present.
    private fun decideTab(it: List<TariffTab>) {
        intentTabApplied = true
        // With extra 7 and tab ids [3, 7], the index is 1, so page 1 opens; a missing extra (-1)
        // or an unknown id leaves the page unchanged.
        val tabValue = requireActivity().intent.getIntExtra("tariffs_tabs", -1)
        if (tabValue != -1) {
            it.indexOfFirst { tab -> tab.id == tabValue }.let { idx ->
                if (idx != -1)
                    binding.viewPager.currentItem = idx
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance() = SelectEsimTariffFragment()
    }

    override fun onResume() {
        super.onResume()
        // Tabs live in the activity-scoped model, so they survive this fragment's recreation.
        // Fetch only when nothing has loaded yet, otherwise apply the tab requested by the
        // intent once, so a tab the user picked is kept on later resumes.
        if (vm.tabs.value == null)
            vm.fetchTabsAndTariffs()
        else if (!intentTabApplied) vm.tabs.value?.let {
            decideTab(it.map { data -> data.tab })
        }
    }
}
