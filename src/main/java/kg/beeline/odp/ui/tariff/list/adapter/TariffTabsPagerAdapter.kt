/*
 * Supplies ViewPager2 with one fragment per TariffTab, built from the tab's id. The host fragment
 * decides the kind: inside SelectEsimTariffFragment the pages are EsimTariffsViewPagerFragment,
 * and anywhere else they are TariffsPagerFragment.
 */
package kg.beeline.odp.ui.tariff.list.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import kg.beeline.data.models.tariff.TariffTab
import kg.beeline.odp.ui.registration.esim.fragments.EsimTariffsViewPagerFragment
import kg.beeline.odp.ui.registration.esim.fragments.SelectEsimTariffFragment
import kg.beeline.odp.ui.tariff.list.TariffsPagerFragment

class TariffTabsPagerAdapter(
    private val fragment: Fragment,
) : FragmentStateAdapter(fragment) {
    private val dataSet = ArrayList<TariffTab>()

    override fun getItemCount(): Int {
        return dataSet.size
    }

    fun setData(tabs: List<TariffTab>) {
        notifyItemRangeRemoved(0, dataSet.size)
        dataSet.clear()
        dataSet.addAll(tabs)
        notifyItemRangeInserted(0, dataSet.size)
    }

    /**
     * position indexes dataSet, so it must be below the current tab count.
     */
    override fun createFragment(position: Int): Fragment =
        when (fragment) {
            is SelectEsimTariffFragment ->
                EsimTariffsViewPagerFragment.newInstance(dataSet[position].id)

            else -> TariffsPagerFragment.newInstance(dataSet[position].id)
        }
}
