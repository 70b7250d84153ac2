/*
 * Feeds a ViewPager2 with one OfferPagerFragment per offer, taken from a list the caller replaces
 * through setOffers. Each replacement drops offers whose type maps to UNIDENTIFIED and bumps a
 * generation counter. Item ids encode that generation, so fragments from an earlier list fail
 * containsItem and are discarded rather than reused.
 */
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

    private var generation = 0L

    override fun getItemCount(): Int = dataSet.size

    override fun createFragment(position: Int): OfferPagerFragment {
        return OfferPagerFragment.newInstance(dataSet[position], isAwards)
    }

    fun setOffers(offers: List<OfferDetailed>) {
        val temp = offers.filterNot { OfferTypeEnum.getEnumType(it.type) == OfferTypeEnum.UNIDENTIFIED }
        dataSet.clear()
        dataSet.addAll(temp)
        generation++
        notifyDataSetChanged()
    }

    /**
     * Ids combine the list generation with the position, so an id names a slot in one list.
     */
    override fun getItemId(position: Int): Long {
        return (generation shl 32) or position.toLong()
    }

    override fun containsItem(itemId: Long): Boolean {
        // The high 32 bits must match the current generation and the low bits must be a valid
        // index. For example, generation 2 with position 3 gives id 8589934595, which stops
        // matching once setOffers runs again.
        return (itemId ushr 32) == generation && (itemId and 0xFFFFFFFFL) < dataSet.size
    }

}
