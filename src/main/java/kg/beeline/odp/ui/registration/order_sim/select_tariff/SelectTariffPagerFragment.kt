/*
 * Shows a list of tariffs loaded through the activity-scoped SelectTariffVM and passes the tapped
 * tariff to the activity-scoped OrderSimVM. On view creation it reads the "name" argument,
 * registers observers, attaches the adapter and only then starts the fetch, so the fetch result
 * and its loading events reach the screen.
 */
package kg.beeline.odp.ui.registration.order_sim.select_tariff

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import kg.beeline.core.model.event.Event
import kg.beeline.core.ui.fragment.BaseFragment
import kg.beeline.odp.databinding.TariffTypeFragmentBinding
import kg.beeline.odp.ui.registration.order_sim.number_selection.OrderSimVM
import kg.beeline.odp.ui.registration.order_sim.select_tariff.adapter.TariffAdapter
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class SelectTariffPagerFragment :
    BaseFragment<SelectTariffVM, TariffTypeFragmentBinding>() {

    /**
     * Scoped to the activity, so the chosen tariff is kept beyond this fragment's view.
     */
    private val numberSelectionVM by activityViewModel<OrderSimVM>()
    private var name: String? = ""
    private val adapter = TariffAdapter()
    override val vm by activityViewModel<SelectTariffVM>()
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = getViewBinding(inflater, container)
        return binding.root
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): TariffTypeFragmentBinding = TariffTypeFragmentBinding.inflate(inflater)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        name = arguments?.getString("name")
        setupObservers()
        setupAdapter()
        // Runs on every view creation, so coming back to this screen loads the tariffs again.
        vm.fetchTariffs()
    }

    private fun setupAdapter() {
        binding.tarifRv.adapter = adapter
        adapter.setClickListener {
            numberSelectionVM.setSelectedTariff(it)
        }
    }


    private fun setupObservers() {
        vm.tariffs.observe(
            viewLifecycleOwner
        ) {
            adapter.refresh(it)
        }
        vm.event.observe(viewLifecycleOwner) {
            // Only Loading events are acted on here.
            if (it is Event.Loading) {
                setIsLoading(it.isLoading)
            }
        }
    }
}
