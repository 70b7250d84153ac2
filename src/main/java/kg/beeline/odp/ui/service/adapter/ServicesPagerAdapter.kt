/*
 * Feeds ViewPager2 one ServicePagerFragment per ServiceTab, replacing the whole list on
 * setCategories.
 */
package kg.beeline.odp.ui.service.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import kg.beeline.data.models.dashboard.ServiceTab
import kg.beeline.odp.ui.service.fragment.ServicePagerFragment

class ServicesPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    val categories = ArrayList<ServiceTab>()

    private var generation = 0

    override fun getItemCount(): Int = categories.size

    override fun createFragment(position: Int): ServicePagerFragment {
        return ServicePagerFragment.create(categories[position])
    }

    fun setCategories(it: List<ServiceTab>) {
        categories.clear()
        categories.addAll(it)
        // Bumped before notifying, so every new id differs from the previous list's ids.
        generation++
        notifyDataSetChanged()
    }

    /**
     * Item ids combine the list generation and the position, so pages created before
     * setCategories are not reused for the new list.
     */
    override fun getItemId(position: Int): Long = (generation.toLong() shl 32) + position

    /**
     * Checks both halves: generation 2 and position 3 give the id (2 shl 32) + 3, accepted only
     * while generation is 2 and at least four tabs exist.
     */
    override fun containsItem(itemId: Long): Boolean =
        (itemId ushr 32) == generation.toLong() && (itemId and 0xFFFFFFFFL) < categories.size
}
