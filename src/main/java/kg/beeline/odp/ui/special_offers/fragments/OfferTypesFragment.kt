/*
 * Shows the first special-offer entry's title, description, header image and category list. A
 * tapped category goes either to a separate bonus activity or, after the shared view model sorts
 * offers for that category, to the detail screen. On view creation both data sets are fetched, and
 * specialOffers is observed inside the offersType observer. Each specialOffers emission re-renders
 * the header and list and hands the offers to the adapter. A category passed in the launching
 * activity's intent is followed once per fragment instance through the same sort-then-navigate
 * path.
 */
package kg.beeline.odp.ui.special_offers.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import kg.beeline.core.ui.fragment.BaseFragment
import kg.beeline.core.utils.loadImage
import kg.beeline.core.utils.visible
import kg.beeline.data.models.special_offers.OfferCategories
import kg.beeline.data.models.special_offers.SpecialOffers
import kg.beeline.odp.R
import kg.beeline.odp.databinding.FragmentOfferTypesBinding
import kg.beeline.odp.ui.bonus.BonusActivity
import kg.beeline.odp.ui.special_offers.fragments.adapters.OfferTypesAdapter
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class OfferTypesFragment : BaseFragment<OfferTypesVM, FragmentOfferTypesBinding>() {
    /**
     * Scoped to the host activity, so the sort done before navigating stays in the same instance
     * that other fragments of this activity receive.
     */
    override val vm: OfferTypesVM by activityViewModel()
    private val offerTypesAdapter: OfferTypesAdapter by lazy {
        OfferTypesAdapter {
            ofSelectedCategory(it)
        }
    }
    /**
     * Cleared after the first intent-driven navigation, so later emissions do not navigate again
     * while this instance lives.
     */
    private var isDeeplink: Boolean = true

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentOfferTypesBinding {
        return FragmentOfferTypesBinding.inflate(layoutInflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupSubscribers()
    }

    private fun setupSubscribers() {
        vm.fetchOffersType()
        vm.fetchSpecialOffers()
        vm.offersType.observe(viewLifecycleOwner) { offersType ->
            vm.specialOffers.observe(viewLifecycleOwner) { it ->
                offersType.firstOrNull()?.let { offerType -> setupView(offerType) }
                // Throws if specialOffers emits null.
                offerTypesAdapter.setOfferTypeCvm(it!!)
                val category = requireActivity().intent.getStringExtra("SPECIAL_OFFER_CATEGORY")
                category?.let { selected ->
                    if (isDeeplink) {
                        setupNavigationWithDeeplink(selected)
                    }
                }
            }
        }
    }

    private fun setupView(specialOffers: SpecialOffers) = with(binding) {
        specialOfferContainer.visible()
        tvLabel.text = specialOffers.title
        tvDescription.text = specialOffers.description
        specialOffers.headerImage?.let { ivPreview.loadImage(it.fullUrl) }
        setupOfferTypeList(specialOffers.offerCategories.orEmpty())
    }

    private fun setupOfferTypeList(offerCategories: List<OfferCategories>) {
        offerTypesAdapter.submitList(offerCategories)
        binding.rvCategories.adapter = offerTypesAdapter
    }

    /**
     * The literal "BeelineBonus" opens BonusActivity without sorting; any other value is sorted
     * first so the destination sees the chosen category.
     */
    private fun ofSelectedCategory(category: String) {
        if (category == "BeelineBonus") {
            startActivity(Intent(requireActivity(), BonusActivity::class.java))
        } else {
            vm.sortedListBySelectedCategory(category)
            findNavController()
                .navigate(R.id.action_offerTypesFragment_to_specialOfferDetailFragment)
        }
    }

    private fun setupNavigationWithDeeplink(category: String) {
        vm.sortedListBySelectedCategory(category)
        findNavController().navigate(R.id.action_offerTypesFragment_to_specialOfferDetailFragment)
        isDeeplink = false
    }
}
