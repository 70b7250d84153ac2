/*
 * Shows one tab's page of services in a list and opens a service's details screen when the user
 * taps one. The services list and the search flag come from a view model shared with the host
 * activity, so every page reads the same data. Each page shows only its own tab's services, except
 * during search. A tap logs an analytics event and then starts the details screen.
 */
package kg.beeline.odp.ui.service.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.google.gson.Gson
import kg.beeline.core.ui.fragment.BaseFragment
import kg.beeline.core.utils.hideKeyboard
import kg.beeline.data.models.dashboard.ServiceDetailed
import kg.beeline.data.models.dashboard.ServiceTab
import kg.beeline.odp.databinding.FragmentServicePagerBinding
import kg.beeline.odp.ui.service.adapter.ServicesRV
import kg.beeline.odp.ui.service.details.ServiceActivity
import kg.beeline.odp.utils.MyAnalyticsImpl
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class ServicePagerFragment : BaseFragment<ServicesVM, FragmentServicePagerBinding>() {

    /**
     * Kept in the arguments as JSON, so a page the system recreates still knows its tab.
     */
    private val tab by lazy { Gson().fromJson(requireArguments().getString("tab"), ServiceTab::class.java) }
    private val analytics by lazy { MyAnalyticsImpl.getInstance(requireContext()) }

    companion object {
        /**
         * Build pages only through this method, so the arguments hold "tab"; the tab is first read
         * on a tap, and a page made without arguments fails there.
         */
        fun create(tab: ServiceTab): ServicePagerFragment = ServicePagerFragment().apply {
            arguments = bundleOf("tab" to Gson().toJson(tab))
        }
    }

    /**
     * This is activity-scoped, so every page observes one shared services list and search flag.
     */
    override val vm: ServicesVM by activityViewModel()
    private val adapter by lazy { ServicesRV() }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentServicePagerBinding.inflate(layoutInflater)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.root.adapter = adapter
        vm.services.observe(viewLifecycleOwner) {
            // Outside of search, show only the services that belong to this tab
            adapter.setServices(if (!vm.isSearchEnabled) it!!.filter { item ->
                item.service_tabs.map { tab -> tab.id }.contains(tab.id)
            } else it!!)
        }

        adapter.setOnServiceClick {
            hideKeyboard(requireContext())
            val bundle = Bundle()
            bundle.putString("service_id", it.serviceCode)
            bundle.putString("service_name", it.title)
            bundle.putString("service_category", tab.title_ru)
            // A null connection state is logged as false.
            bundle.putBoolean("is_connected", it.isConnected ?: false)
            analytics.logEvent("view_service", bundle)
            // The details screen receives only the service code.
            ServiceActivity.start(requireContext(), it.serviceCode)
        }
    }
}
