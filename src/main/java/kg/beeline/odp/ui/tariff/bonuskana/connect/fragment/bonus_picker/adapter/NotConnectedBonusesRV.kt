/*
 * Shows a flat list of bonuses whose view holders report directly to the supplied listener, so no
 * selection is tracked here. Each row is bound with its matching blocked-availability entry, the
 * shared selection flag and the promoted bonus code. setBonuses replaces all of this state in one
 * call.
 */
package kg.beeline.odp.ui.tariff.bonuskana.connect.fragment.bonus_picker.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import kg.beeline.data.models.bonuskana.Bonus
import kg.beeline.data.models.tariff.BonuskanaAvailability

class NotConnectedBonusesRV(private val listener: CategoriesActionListener) :
    RecyclerView.Adapter<BonusVH>() {


    private val bonuses = arrayListOf<Bonus>()
    private var isSelectionEnabled = true
    private var blockedBonuses = listOf<BonuskanaAvailability>()
    private var promotedBonus: String? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BonusVH =
        BonusVH.create(parent, listener)

    override fun getItemCount(): Int = bonuses.size

    override fun onBindViewHolder(holder: BonusVH, position: Int) =
        holder.bind(
            bonuses[position],
            blockedBonuses.find {
                // The first entry whose blocked bonus has the same service_code is used, and null
                // is passed when none matches.
                it.blocked_bonus.service_code == bonuses[position].service_code
            },
            isSelectionEnabled,
            promotedBonus
        )

    fun setBonuses(
        bonuses: List<Bonus>,
        isSelectionEnabled: Boolean,
        blockedBonuses: List<BonuskanaAvailability>,
        promotedBonus: String? = null
    ) {
        // The removal is reported with the old size before the list is cleared.
        this.notifyItemRangeRemoved(0, this.bonuses.size)
        this.isSelectionEnabled = isSelectionEnabled
        this.blockedBonuses = blockedBonuses
        this.bonuses.clear()
        this.bonuses.addAll(bonuses)
        // Omitting promotedBonus resets it to null.
        this.promotedBonus = promotedBonus
        notifyItemRangeInserted(0, bonuses.size)
    }
}
