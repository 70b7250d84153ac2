/*
 * Shows one tab's eSIM tariff list inside a pager, fed by a view model shared with the activity.
 * The tabs LiveData is observed before the adapter and swipe refresh are wired, and each emission
 * is cut down either to the tab whose id came from the arguments or, in Yandex-block mode, to
 * powers-container tariffs from every tab. Choosing a tariff stores it in the shared view model
 * and navigates up. Tapping an item opens a result contract whose non-null tariff is stored the
 * same way before popping the back stack.
 */
package kg.beeline.odp.ui.registration.esim.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import kg.beeline.core.ui.fragment.BaseFragment
import kg.beeline.data.models.TabWithTariffsComposition
import kg.beeline.data.models.tariff.Tariff
import kg.beeline.odp.R
import kg.beeline.odp.databinding.FragmentEsimTariffsListBinding
import kg.beeline.odp.ui.registration.esim.adapter.EsimTariffClickListener
import kg.beeline.odp.ui.registration.esim.adapter.EsimTariffsRV
import kg.beeline.odp.ui.registration.esim.contract.EsimTariffContract
import kg.beeline.odp.ui.registration.esim.vm.EsimVM
import kg.beeline.odp.ui.tariff.list.TariffsPagerFragmentArgs
import kg.beeline.odp.utils.MyAnalyticsImpl
import kg.beeline.odp.utils.Utils
import org.koin.androidx.viewmodel.ext.android.activityViewModel

private const val TAB_ID = "TAB_ID"

class EsimTariffsViewPagerFragment : BaseFragment<EsimVM, FragmentEsimTariffsListBinding>(),
    SwipeRefreshLayout.OnRefreshListener,
    EsimTariffClickListener {

    companion object {
        fun newInstance(tabId: Int?): EsimTariffsViewPagerFragment {
            return EsimTariffsViewPagerFragment().apply {
                tabId?.let {
                    // With a null tabId no bundle is attached, so tabId stays null and the Yandex
                    // check below is false.
                    arguments = bundleOf(TAB_ID to it)
                }
            }
        }
    }

    private var tabId: Int? = null
    private val safeArgs by navArgs<TariffsPagerFragmentArgs>()
    /**
     * Arguments are checked first because navArgs needs a bundle to read from.
     */
    private val isFromYandexBlock by lazy { arguments != null && safeArgs.isYandexBlock }
    /**
     * Scoped to the activity, so a tariff set here is visible to the other eSIM screens of that
     * activity.
     */
    override val vm: EsimVM by activityViewModel()
    private val adapter by lazy { EsimTariffsRV(this) }
    private val analytics by lazy {
        MyAnalyticsImpl(requireContext())
    }
    private val tariffContract =
        registerForActivityResult(EsimTariffContract()) { tariff ->
            tariff?.let {
                // A null result, such as the screen being closed without a choice, leaves the
                // stored tariff and back stack unchanged.
                vm.setEsimTariff(it)
                findNavController().popBackStack()
            }
        }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentEsimTariffsListBinding {
        return FragmentEsimTariffsListBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        subscribeToLiveData()
        setupViews()
    }

    private fun setupViews() = with(binding) {
        // getInt yields 0 when the key is absent from a non-null bundle.
        arguments?.let { tabId = it.getInt(TAB_ID) }
        recyclerView.adapter = adapter
        refresher.setColorSchemeResources(
            R.color.colorAccent,
            R.color.colorPrimary,
            R.color.primary_dark
        )
        refresher.setOnRefreshListener(this@EsimTariffsViewPagerFragment)
        if (isFromYandexBlock) {
            // Yandex mode overrides any tab id from the arguments and fetches at once rather than
            // waiting for a pull to refresh.
            tabId = 3
            onRefresh()
        }
    }

    private fun subscribeToLiveData() {
        vm.tabs.observe(
            viewLifecycleOwner, {
                val tariffs = if (isFromYandexBlock) filterSuperTariffs(it) else filterCurrentTabTariffs(it)
                adapter.setTariffs(tariffs)
                if (isFromYandexBlock) {
                    adapter.setNightTheme()
                }
            }
        )
    }

    private fun filterCurrentTabTariffs(tabWithTariffs: List<TabWithTariffsComposition>): List<Tariff> {
        // The first tab with a matching id wins; no match gives an empty list.
        return tabWithTariffs.find { it.tab.id == tabId }?.tariffs.orEmpty()
    }

    // Tariffs from all tabs that carry a powers container
    private fun filterSuperTariffs(tabWithTariffs: List<TabWithTariffsComposition>): List<Tariff> {
        return tabWithTariffs.flatMap { it.tariffs }.filter { it.powers_container != null }
    }

    override fun onRefresh() {
        // The spinner is hidden before the fetch starts, so it does not track fetch completion.
        binding.refresher.isRefreshing = false
        vm.fetchTabsAndTariffs()
    }

    override fun onSelectButtonClick(tariffEntity: Tariff) {
        analytics.logEvent("esim_choose_tariff")
        vm.setEsimTariff(tariffEntity)
        Utils.navigateUp(this)
    }

    override fun onItemClick(tariff: Tariff) {
        tariffContract.launch(tariff to true)
        analytics.logEvent("view_tariff", bundleOf(
            "service_id" to tariff.serviceCode,
            "service_name" to tariff.title
        ).apply {
            // The channel key is added only for tariffs that carry an offer id.
            if (tariff.offerId != null) {
                putString("channel", "TARIFF_TAB")
            }
        })
    }
}
