/*
 * Lists bonuses as DelayedBonusVH rows that have no click handling. setBonuses replaces the
 * adapter's private list and redraws all rows, so it is the only way to change what is shown.
 */
package kg.beeline.odp.ui.tariff.bonuskana.account.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import kg.beeline.data.models.bonuskana.Bonus

class DelayedBonusesRV() : RecyclerView.Adapter<DelayedBonusVH>() {
    private val bonuses = ArrayList<Bonus>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DelayedBonusVH {
        return DelayedBonusVH.create(parent)
    }

    override fun getItemCount(): Int {
        return bonuses.size
    }

    override fun onBindViewHolder(holder: DelayedBonusVH, position: Int) {
        val bonus = bonuses[position]
        holder.bind(bonus)
    }

    /**
     * addAll copies the elements into the adapter's own list, so later changes to the caller's
     * list do not reach the adapter.
     */
    fun setBonuses(bonuses: List<Bonus>) {
        this.bonuses.clear()
        this.bonuses.addAll(bonuses)

        notifyDataSetChanged()
    }

}
