/*
 * Lets the user pick an eSIM number from pages of random numbers fetched through EsimVM. On view
 * creation it requests the current page of eight numbers and shows a progress overlay while
 * loading. Each result fills the adapter and moves the page counter forward, so every "show other"
 * tap asks for the next page. Tapping a number enables the select button, which stores that number
 * in the view model and navigates back.
 */
package kg.beeline.odp.ui.registration.esim.fragments

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import kg.beeline.core.ui.fragment.BaseFragment
import kg.beeline.core.utils.setOnClick
import kg.beeline.odp.databinding.FragmentNumberCategoriesBinding
import kg.beeline.odp.ui.registration.esim.adapter.SelectEsimNumberAdapter
import kg.beeline.odp.ui.registration.esim.vm.EsimVM
import kg.beeline.odp.utils.MyAnalyticsImpl
import kg.beeline.odp.utils.Utils
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class SelectEsimNumberFragment : BaseFragment<EsimVM, FragmentNumberCategoriesBinding>() {
    /**
     * Index of the page the next fetch will request; only the esimNumbers observer changes it.
     */
    private var page = 0

    internal val analytics by lazy { MyAnalyticsImpl.getInstance(requireContext()) }
    /**
     * Shared with the activity, so the number saved here stays readable after navigating up.
     */
    override val vm: EsimVM by activityViewModel()
    val prefs: SharedPreferences by lazy { requireContext().getSharedPreferences("prefs", Context.MODE_PRIVATE) }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = FragmentNumberCategoriesBinding.inflate(inflater, container, false)

    private val adapter = SelectEsimNumberAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        setAdapter()
    }

    private val size = 8


    private fun setupViews() = with(binding) {

        vm.fetchRandomEsimNumber(
            page = page,
            size = size
        )

        vm.isLoading.observe(viewLifecycleOwner) {
            flProgress.isVisible = it
        }

        // With totalPages 3, successive results leave page at 1, 2, 0, 1, and so on.
        vm.esimNumbers.observe(viewLifecycleOwner) {
            it.content?.let { it1 -> adapter.refreshList(it1) }
            // Advance to the next page, wrapping back to the first after the last one
            page = if (it.totalPages!! -1 > page) page + 1 else 0
        }


        showRandomNumbers.setOnClick {
            analytics.logEvent("show_other_number")
            vm.fetchRandomEsimNumber(
                page = page,
                size = size
            )

        }
    }

    private fun setAdapter() = with(binding) {
        recyclerView.adapter = adapter
        // Each tap sets a click handler that captures the tapped number, so the select button
        // saves the number the user chose.
        adapter.setEsimNuberListener { esimNumber ->
            selectBtn.isEnabled = true
            selectBtn.setOnClick {
                analytics.logEvent("esim_choose_number")
                vm.setEsimNumber(esimNumber)
                Utils.navigateUp(this@SelectEsimNumberFragment)
            }
        }
    }
}
