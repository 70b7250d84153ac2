/*
 * Fills a service-details screen from the service value held by the activity-scoped ServiceVM,
 * using its daryger data for headings and a card list, and wires the connect button. When the
 * service is connected, the button opens the action link in a browser. Otherwise it calls
 * decideVariantsSheet, and a later ShowVariantsBottomSheet event opens a sheet whose chosen code
 * is stored in the VM, then navigates to the connection screen if still not connected.
 */
package kg.beeline.odp.ui.service.details.daryger

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import kg.beeline.core.ui.fragment.BaseFragment
import kg.beeline.core.utils.openUrlInBrowser
import kg.beeline.core.utils.setOnClick
import kg.beeline.data.models.dashboard.ServiceDetailed
import kg.beeline.odp.databinding.FragmentDarygerDoctorsCategoryBinding
import kg.beeline.odp.model.event.ServiceEvent
import kg.beeline.odp.ui.oyundai.ServiceVariantsBottomSheet
import kg.beeline.odp.ui.service.details.ServiceVM
import kg.beeline.odp.ui.service.details.daryger.adapter.CategoriesClickListener
import kg.beeline.odp.ui.service.details.daryger.adapter.DarygerCategoriesRV
import kg.beeline.odp.utils.MyAnalyticsImpl
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class DarygerDoctorsCategoriesFragment :
    BaseFragment<ServiceVM, FragmentDarygerDoctorsCategoryBinding>(),
    CategoriesClickListener {

    /**
     * Activity scope lets this fragment share the service value and event stream with other
     * screens in the same activity.
     */
    override val vm: ServiceVM by activityViewModel()

    /**
     * Lazy because requireContext only works once the fragment is attached; first use happens in
     * onViewCreated.
     */
    private val analytics by lazy { MyAnalyticsImpl.getInstance(requireContext()) }

    private val adapter by lazy { DarygerCategoriesRV(this) }
    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): FragmentDarygerDoctorsCategoryBinding = FragmentDarygerDoctorsCategoryBinding.inflate(
        inflater, container, false
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        analytics.logEvent("")

        // Binding happens only if the service is already loaded; a null value leaves the screen
        // unfilled and the button unwired, since later values are not observed here.
        vm.service.value?.let { setViewers(it) }
    }

    private fun setViewers(service: ServiceDetailed) {
        binding.apply {

            service.daryger?.let {
                doctorsCategories.text = it.categories_title
                title.text = it.categories_title2
                subtitle.text = it.categories_subtitle
                // Connected services get the label from title_btn; otherwise the layout's own
                // button text stays.
                if(vm.isServiceConnected()) {
                    btnConnect.text = it.title_btn
                }
            }

            rvCategoriesCards.adapter = adapter

            adapter.setData(
                service.daryger?.images!!,
                false
            )

            // Tied to the view lifecycle, so the observer stops with the view; the sheet event
            // arrives here after decideVariantsSheet.
            vm.event.observe(viewLifecycleOwner) {
                when (it) {
                    is ServiceEvent.ShowVariantsBottomSheet -> {
                        ServiceVariantsBottomSheet.start(
                            childFragmentManager,
                            service.variants!!,
                            it.status.isTrial
                        ) { serviceCode ->
                            vm.setVariantsServiceCode(serviceCode)
                            // After a variant is picked, navigation happens only for a service
                            // that is still unconnected.
                            if (!vm.isServiceConnected()) {
                                findNavController().navigate(
                                    DarygerDoctorsCategoriesFragmentDirections.actionDarygerCategoriesToDarygerConnection()
                                )
                            }
                        }
                    }
                }
            }

            btnConnect.setOnClick {
                // Connection state is read at click time, so one button either opens the link or
                // starts variant selection.
                if (vm.isServiceConnected()) {
                    analytics.logEvent("goto_daryger")
                    service.daryger?.action_link?.let {
                        requireContext().openUrlInBrowser(
                            it
                        )
                    }
                } else {
                    vm.decideVariantsSheet()
                }
            }
        }
    }

    override fun onItemClick() {
    }
}
