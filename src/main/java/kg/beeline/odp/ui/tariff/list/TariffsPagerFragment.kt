/*
 * Shows one page of tariffs taken from the activity-scoped `TariffsVM`, whose `tabs` data is
 * shared by every page built on the same activity. In normal mode the page shows the tariffs of
 * the tab whose id matches the `TAB_ID` argument. When the navigation argument `isYandexBlock` is
 * set, it instead gathers tariffs from all tabs that have a non-null `bonuskana`, switches the
 * adapter to its night theme and starts a fetch at once. Pull-to-refresh calls
 * `fetchTabsAndTariffs`, and the `tabs` observer refills the adapter. Taps open `TariffActivity`
 * and log analytics events.
 */
package kg.beeline.odp.ui.tariff.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import kg.beeline.core.ui.fragment.BaseFragment
import kg.beeline.data.models.TabWithTariffsComposition
import kg.beeline.data.models.tariff.Tariff
import kg.beeline.odp.R
import kg.beeline.odp.databinding.FragmentTariffsListBinding
import kg.beeline.odp.ui.tariff.details.TariffActivity
import kg.beeline.odp.ui.tariff.list.adapter.TariffClickListener
import kg.beeline.odp.ui.tariff.list.adapter.TariffsRV
import kg.beeline.odp.utils.MyAnalyticsImpl
import org.koin.androidx.viewmodel.ext.android.activityViewModel

private const val TAB_ID = "TAB_ID"

class TariffsPagerFragment :
    BaseFragment<TariffsVM, FragmentTariffsListBinding>(),
    SwipeRefreshLayout.OnRefreshListener,
    TariffClickListener {

    companion object {
        /**
         * When `tabId` is null no arguments are set, so `tabId` stays null and the per-tab filter
         * compares tab ids against null.
         */
        fun newInstance(tabId: Int?): TariffsPagerFragment {
            val frag = TariffsPagerFragment()
            if (tabId != null) {
                val args = Bundle()
                args.putInt(TAB_ID, tabId)
                frag.arguments = args
            }
            return frag
        }
    }

    private var tabId: Int? = null
    /**
     * Pages built by `newInstance` carry no `isYandexBlock` key, so `fromBundle` reads the flag as
     * false for them.
     */
    private val safeArgs: TariffsPagerFragmentArgs by navArgs()
    private val isFromYandexBlock: Boolean by lazy {
        safeArgs.isYandexBlock
    }

    /**
     * The view model is scoped to the activity, so one fetch updates every page that observes
     * `tabs`.
     */
    override val vm: TariffsVM by activityViewModel()
    private val adapter by lazy { TariffsRV(this) }
    private val analytics by lazy { MyAnalyticsImpl(requireContext()) }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentTariffsListBinding {
        return FragmentTariffsListBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.recyclerView.adapter = adapter
        binding.refresher.setColorSchemeResources(
            R.color.colorAccent,
            R.color.colorPrimary,
            R.color.primary_dark
        )
        binding.refresher.setOnRefreshListener(this)

        // This must run before the `isFromYandexBlock` override, which replaces the argument value
        // with 3.
        arguments?.let { tabId = it.getInt(TAB_ID) }

        if (isFromYandexBlock) {
            tabId = 3
            onRefresh()
        }

        // Each emission replaces the adapter's whole list. The same `tabs` data gives different
        // lists depending on the mode.
        vm.tabs.observe(viewLifecycleOwner) { tabs ->
            val tariffs = if (isFromYandexBlock)
                filterSuperTariffs(tabs) else filterCurrentTabTariffs(tabs)
            adapter.setTariffs(tariffs)
            if (isFromYandexBlock) {
                adapter.setNightTheme()
            }
        }
    }


    /**
     * Takes the first tab whose id equals `tabId`. If no tab matches, the page shows an empty
     * list.
     */
    private fun filterCurrentTabTariffs(tabWithTariffs: List<TabWithTariffsComposition>): List<Tariff> {
        return tabWithTariffs
            .firstOrNull { it.tab.id == tabId }
            ?.tariffs ?: emptyList()
    }

    /**
     * Tariffs are not deduplicated. With tabs [A, B] and [B, C], where B and C have `bonuskana`,
     * the result is [B, B, C].
     */
    private fun filterSuperTariffs(tabWithTariffs: List<TabWithTariffsComposition>): List<Tariff> {
        return tabWithTariffs
            .flatMap { it.tariffs }
            .filter { it.bonuskana != null }
    }

    /**
     * The spinner is cleared at once instead of when loading ends. New data arrives only through
     * the `tabs` observer.
     */
    override fun onRefresh() {
        binding.refresher.isRefreshing = false
        vm.fetchTabsAndTariffs()
    }

    /**
     * The details screen opens before logging. The `channel` key is added only when `offerId` is
     * non-null.
     */
    override fun onTariffClick(tariffEntity: Tariff) {
        TariffActivity.start(requireContext(), tariffEntity)
        val bundle = Bundle().apply {
            putString("service_id", tariffEntity.serviceCode)
            putString("service_name", tariffEntity.title)
            if (tariffEntity.offerId != null) {
                putString("channel", "TARIFF_TAB")
            }
        }
        analytics.logEvent("view_tariff", bundle)
        // In this mode a second event with the same id and name, but without `channel`, is also
        // logged.
        if(isFromYandexBlock) {
            val yandexBundle = Bundle().apply {
                putString("service_id", tariffEntity.serviceCode)
                putString("service_name", tariffEntity.title)
            }
            analytics.logEvent("yandex_block_view_tariff", yandexBundle)
        }
    }
}
