/*
 * Shows plain rows for the powers whose codes appear in a delayed list, filtered from the full
 * list given.
 */
package kg.beeline.odp.ui.tariff.details.superpowers.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kg.beeline.data.models.tariff.Power
import kg.beeline.odp.ui.tariff.details.superpowers.adapter.view_holder.DelayedPowerVH

class DelayedPowersRV : RecyclerView.Adapter<DelayedPowerVH>() {
    private val powers = arrayListOf<Power>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = DelayedPowerVH.create(parent)

    override fun getItemCount(): Int = powers.size

    override fun onBindViewHolder(holder: DelayedPowerVH, position: Int) {
        holder.bind(powers[position])
    }

    /**
     * Shows the tariff's powers whose codes are delayed, in the tariff's order.
     */
    fun setPowers(delayed: List<String>, all: List<Power>) {
        // The old rows are reported removed and the new ones inserted, as a full swap; a code
        // missing from all is simply not shown.
        notifyItemRangeRemoved(0, powers.size)
        powers.clear()
        powers.addAll(all.filter { it.service_code in delayed })
        notifyItemRangeInserted(0, powers.size)
    }
}
