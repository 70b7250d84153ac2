/*
 * Shows special offers in a list backed by an activity-scoped OfferTypesVM, and opens a tariff or
 * service activity when an offer is tapped. Each specialOffers emission triggers vm.mergedLists in
 * a coroutine, and offersModel is what actually feeds the adapter. Resumes after the first call
 * fetchSpecialOffers again, and destroying the view clears the offers held in the view model.
 */
package kg.beeline.odp.ui.special_offers.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import kg.beeline.core.ui.fragment.BaseFragment
import kg.beeline.data.models.special_offers.OffersModel
import kg.beeline.data.models.special_offers.enums.OfferTypeEnum
import kg.beeline.odp.databinding.FragmentSpecialOfferDetailBinding
import kg.beeline.odp.ui.service.details.ServiceActivity
import kg.beeline.odp.ui.special_offers.fragments.adapters.SpecialOffersAdapter
import kg.beeline.odp.ui.tariff.details.TariffActivity
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class SpecialOfferDetailFragment :
    BaseFragment<OfferTypesVM, FragmentSpecialOfferDetailBinding>() {
    /**
     * Koin's activityViewModel returns the instance scoped to the host activity, so clearing or
     * refetching here changes the state every fragment of that activity sees.
     */
    override val vm: OfferTypesVM by activityViewModel()

    override fun getViewBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): FragmentSpecialOfferDetailBinding =
        FragmentSpecialOfferDetailBinding.inflate(layoutInflater)

    // The first resume skips the refresh request
    private var isFirstLaunch = true
    /**
     * Built on first access in setupViews; every tapped row is forwarded to clickOnItemView.
     */
    private val specialOffersAdapter by lazy {
        SpecialOffersAdapter {
            clickOnItemView(it)
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupObservers()
        setupViews()
    }

    private fun setupViews() {
        binding.rvContent.adapter = specialOffersAdapter
    }

    private fun setupRequest() {
        vm.fetchSpecialOffers()
    }

    private fun setupObservers() {
        vm.specialOffers.observe(viewLifecycleOwner) {
            // The emitted value is ignored; each emission just reruns mergedLists.
            lifecycleScope.launch {
                vm.mergedLists()
            }
        }
        vm.offersModel.observe(viewLifecycleOwner) {
            specialOffersAdapter.submitList(it)
        }
    }

    fun clickOnItemView(model: OffersModel) {
        // Compares the offer's type string with each enum's type; an unmatched type does nothing,
        // and a BONUS offer with a null additionalServiceCode is also ignored.
        when (model.type) {
            OfferTypeEnum.TARIFF.type -> TariffActivity.start(
                requireContext(), model
            )

            OfferTypeEnum.BONUS.type -> model.additionalServiceCode?.let {
                TariffActivity.start(
                    requireContext(), model,
                    it
                )
            }

            OfferTypeEnum.SERVICE.type -> ServiceActivity.start(
                requireContext(), model
            )
        }
    }

    override fun onResume() {
        super.onResume()
        if (isFirstLaunch) {
            isFirstLaunch = false
            return
        }
        // Returning from an opened TariffActivity or ServiceActivity resumes the fragment, so that
        // path refetches.
        setupRequest()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        vm.clearSpecialOffers()
    }


}
