/*
 * Shows the business bonuses whose service codes appear in a given code list, one
 * DelayedBusinessBonusVH per row with a single view type. setBusinessBonuses is the only way to
 * fill it, and each call replaces the whole list.
 */
package kg.beeline.odp.ui.tariff.businessbonus.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kg.beeline.data.models.business_bonus.BusinessBonusContent

class DelayedBusinessBonusRV : RecyclerView.Adapter<DelayedBusinessBonusVH>() {
    private val bonuses = arrayListOf<BusinessBonusContent>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DelayedBusinessBonusVH =
        DelayedBusinessBonusVH.create(parent)

    override fun getItemCount(): Int = bonuses.size

    override fun onBindViewHolder(holder: DelayedBusinessBonusVH, position: Int) =
        holder.bind(bonuses[position])

    fun setBusinessBonuses(
        bonusesList: List<String>,
        bonusesContent: List<BusinessBonusContent>
    ) {
        // Keeps the order of bonusesContent, not of bonusesList; content with no matching code is
        // dropped, and repeated codes do not repeat rows.
        val delayedPowerContent = bonusesContent.filter { content ->
            bonusesList.any { it == content.serviceCode }
        }
        // Removing all old rows and then inserting all new ones forces a full rebind.
        notifyItemRangeRemoved(0, this@DelayedBusinessBonusRV.bonuses.size)
        this@DelayedBusinessBonusRV.bonuses.clear()
        this@DelayedBusinessBonusRV.bonuses.addAll(delayedPowerContent)
        notifyItemRangeInserted(0, this@DelayedBusinessBonusRV.bonuses.size)
    }
}
