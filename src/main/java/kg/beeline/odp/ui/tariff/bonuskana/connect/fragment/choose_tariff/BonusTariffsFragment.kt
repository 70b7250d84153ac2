/*
 * Shows the first step of connecting a bonus tariff: a tariff list with a banner, title and
 * subtitle, all fed by LiveData from the activity-scoped ConnectionVM. Tapping a tariff stores it
 * in the VM and enables Next, which logs an analytics event and navigates to the bonus picker. A
 * service code can arrive from the VM or as an activity intent extra. Each is used once to
 * highlight its tariff, and the intent code also jumps straight to the picker after the list first
 * lays out. A one-time tooltip is shown from that same layout pass.
 */
package kg.beeline.odp.ui.tariff.bonuskana.connect.fragment.choose_tariff

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import kg.beeline.core.ui.fragment.BaseFragment
import kg.beeline.core.utils.loadImage
import kg.beeline.core.utils.setOnClick
import kg.beeline.data.models.tariff.Tariff
import kg.beeline.odp.R
import kg.beeline.odp.databinding.FragmentBonusTariffsBinding
import kg.beeline.odp.ui.tariff.bonuskana.connect.ConnectionVM
import kg.beeline.odp.ui.tariff.bonuskana.connect.fragment.choose_tariff.adapter.BonusTariffClickListener
import kg.beeline.odp.ui.tariff.bonuskana.connect.fragment.choose_tariff.adapter.BonusTariffsRV
import kg.beeline.odp.ui.tariff.bonuskana.stories.StoriesActivity
import kg.beeline.odp.ui.tariff.tooltip.TooltipDialog
import kg.beeline.odp.utils.MyAnalyticsImpl
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class BonusTariffsFragment :
    BaseFragment<ConnectionVM, FragmentBonusTariffsBinding>(), BonusTariffClickListener {

    /**
     * Scoped to the activity, so the selected tariff stays available to the picker step that
     * follows.
     */
    override val vm: ConnectionVM by activityViewModel()
    private val adapter = BonusTariffsRV(this)
    private var tariffServiceCodeParam: String? = null
    /**
     * Lazy because requireActivity only works once the fragment is attached.
     */
    private val tooltip by lazy { TooltipDialog(requireActivity()) }
    private val analytics: MyAnalyticsImpl by inject()

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentBonusTariffsBinding = FragmentBonusTariffsBinding.inflate(layoutInflater)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Read each time the view is created; the layout listener clears it after use.
        tariffServiceCodeParam =
            requireActivity().intent.getStringExtra("CLAIM_BONUSKANA_PAGE")
        setupViews()
        subscribeToLiveData()
    }

    private fun setupViews() {
        binding.apply {
            rvTariffs.adapter = adapter
            rvTariffs.itemAnimator = null
            ivBanner.setOnClick { StoriesActivity.start(requireContext()) }
            btnNext.setOnClick {
                analytics.logEvent(
                    "eto_connect_step1",
                    Bundle().apply {
                        putString(
                            "service_code",
                            vm.selectedTariff?.serviceCode
                        )
                    }
                )
                findNavController().navigate(BonusTariffsFragmentDirections.toBonusPicker())
            }
            // Restores the button state from the VM when the view is recreated.
            btnNext.isEnabled = vm.selectedTariff != null
        }
    }

    private fun subscribeToLiveData() {
        vm.tariffServiceCode.observe(viewLifecycleOwner) {
            if (it != null) {
                adapter.highlightTariff(it, binding.rvTariffs)
                // Clears the code after use, because LiveData replays its last value to new
                // observers, so a recreated view would otherwise highlight again.
                vm.setTariffServiceCode(null)
            }
        }
        vm.content.observe(viewLifecycleOwner, Observer {
            binding.apply {
                ivBanner.loadImage(it.banner.fullUrl)
                tvTitle.text = it.title
                tvSubtitle.text = it.subtitle
            }
        })
        vm.tariffs.observe(viewLifecycleOwner, Observer {
            // Every tariffs emission that meets the condition registers a new one-shot listener
            // before the data is set, so the listener fires on a layout that includes the new
            // items.
            setupTooltipObserver()
            adapter.setData(it)
        })
    }

    // Once the list is laid out, highlights the requested tariff and shows the tooltip
    // on the last service of the first tariff.
    private fun setupTooltipObserver() {
        // Runs when the tooltip hasn't been seen yet or an intent code is still waiting.
        if (!vm.isTariffTooltipShowed || tariffServiceCodeParam != null) {
            binding.rvTariffs.viewTreeObserver.apply {
                addOnGlobalLayoutListener(object :
                    ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        if (tariffServiceCodeParam != null) {
                            adapter.highlightTariff(tariffServiceCodeParam!!, binding.rvTariffs)
                            // Removing the extra stops a later view of this screen from reading
                            // the code again and navigating a second time.
                            requireActivity().intent.removeExtra("CLAIM_BONUSKANA_PAGE")
                            tariffServiceCodeParam = null
                            findNavController().navigate(BonusTariffsFragmentDirections.toBonusPicker())
                        }
                        // One-shot: the listener unregisters itself on its first call.
                        binding.rvTariffs.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        vm.setTooltipTariffAsSeen()
                        binding.rvTariffs.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<RecyclerView>(
                            R.id.rv_services
                        )?.apply {
                            // Here adapter is the nested services list's own adapter, not the
                            // fragment's field. With 4 services it picks position 3, and a view
                            // holder that isn't laid out yet gives null, so no tooltip is shown.
                            val vh =
                                this.findViewHolderForAdapterPosition(adapter?.itemCount?.minus(1)
                                    ?: 0)
                            if (vh != null && vm.content.value != null) {
                                this@BonusTariffsFragment.tooltip.setText(vm.content.value!!.tooltip_text)
                                this@BonusTariffsFragment.tooltip.show(
                                    vh.itemView,
                                    Gravity.START
                                )
                            }
                        }
                    }

                })
            }

        }
    }

    override fun onTariffClick(tariff: Tariff) {
        vm.setTariff(tariff)
        binding.btnNext.isEnabled = vm.selectedTariff != null
    }
}
