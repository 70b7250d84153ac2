/*
 * Lists tariffs from ChangeTariffViewModel and hands a tapped tariff to PersonificationViewModel.
 * Both view models are activity-scoped, so the choice outlives this page.
 */
package kg.beeline.odp.ui.personification.ui.changeTariff

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import kg.beeline.odp.databinding.TariffTypeFragmentBinding
import kg.beeline.odp.ui.personification.adapter.TariffAdapter
import kg.beeline.odp.ui.personification.ui.main.PersonificationViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * A page of ChangeTariff: the tariffs to order the SIM with; a tap picks one for the basket.
 */
class TariffTypeFragment : Fragment() {

    private val viewModel: PersonificationViewModel by sharedViewModel()
    private val vm: ChangeTariffViewModel by sharedViewModel()
    private lateinit var binding: TariffTypeFragmentBinding
    /**
     * Created with the fragment rather than its view, so the same adapter is reattached to each
     * new view.
     */
    private val adapter = TariffAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = TariffTypeFragmentBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tarifRv.adapter = adapter
        // The selection is kept in the shared PersonificationViewModel, not in this fragment.
        adapter.setClickListener { viewModel.setSelectedTariff(it) }
        vm.tariffs.observe(viewLifecycleOwner) { adapter.refresh(it) }
        // Fetched after the observer is registered; each list it emits replaces the adapter's
        // content through refresh.
        vm.fetchTariffs()
    }
}
