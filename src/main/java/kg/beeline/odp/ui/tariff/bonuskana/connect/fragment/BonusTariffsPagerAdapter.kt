/*
 * Feeds a ViewPager2 two pages, a BonusTariffsFragment at position 0 and a BonusPickerFragment at
 * position 1. Both are created once with the adapter and handed back by index.
 */
package kg.beeline.odp.ui.tariff.bonuskana.connect.fragment

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import kg.beeline.odp.ui.tariff.bonuskana.connect.fragment.bonus_picker.BonusPickerFragment
import kg.beeline.odp.ui.tariff.bonuskana.connect.fragment.choose_tariff.BonusTariffsFragment

class BonusTariffsPagerAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    /**
     * Being public, the list lets code outside the adapter reach a page's fragment by the same
     * index the pager uses.
     */
    val fragments = ArrayList<Fragment>().apply {
        add(BonusTariffsFragment())
        add(BonusPickerFragment())
    }

    override fun getItemCount() = fragments.size
    override fun createFragment(position: Int): Fragment = fragments[position]
    override fun getItemId(position: Int): Long = position.toLong()
}
