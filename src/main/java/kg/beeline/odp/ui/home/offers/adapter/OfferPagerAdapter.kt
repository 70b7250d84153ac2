package kg.beeline.odp.ui.home.offers.adapter

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

import kg.beeline.data.OfferTypeEnum
import kg.beeline.data.models.dashboard.OfferDetailed
import kg.beeline.odp.ui.home.offers.fragment.OfferPagerFragment

class OfferPagerAdapter(
    fragment: FragmentManager,
    lifecycle: Lifecycle,
    private val isAwards: Boolean? = null
) :
    FragmentStateAdapter(fragment, lifecycle) {

    private val dataSet = arrayListOf<OfferDetailed>()

    override fun getItemCount(): Int = dataSet.size

    override fun createFragment(position: Int): OfferPagerFragment {
        return OfferPagerFragment.newInstance(dataSet[position], isAwards)
    }

    fun setOffers(offers: List<OfferDetailed>) {
        // Offers whose type resolves to UNIDENTIFIED are dropped, so positions index the filtered
        // list, not the input.
        val temp = offers.filterNot { OfferTypeEnum.getEnumType(it.type) == OfferTypeEnum.UNIDENTIFIED }
        dataSet.clear()
        dataSet.addAll(temp)
        // The whole list is replaced, so every page is rebound.
        notifyDataSetChanged()
    }

    /**
     * Ids are positions, so an id names a slot, not a particular offer.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

}
