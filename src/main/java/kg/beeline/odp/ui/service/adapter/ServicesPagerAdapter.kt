package kg.beeline.odp.ui.service.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import kg.beeline.data.models.dashboard.ServiceTab
import kg.beeline.odp.ui.service.fragment.ServicePagerFragment

class ServicesPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    val categories = ArrayList<ServiceTab>()

    override fun getItemCount(): Int = categories.size

    override fun createFragment(position: Int): ServicePagerFragment {
        return ServicePagerFragment.create(categories[position])
    }

    /**
     * This replaces the whole tab list and redraws every page.
     */
    fun setCategories(it: List<ServiceTab>) {
        categories.clear()
        categories.addAll(it)
        notifyDataSetChanged()
    }

    /**
     * Item ids equal positions, so a page already created for a position within the new count is
     * reused after setCategories.
     */
    override fun getItemId(position: Int): Long = position.toLong()
}
