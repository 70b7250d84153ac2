/*
 * Shows superpower services as rows, each stored with a view type that picks its view holder.
 * setDelayedPowers fills the list with only those services whose codes are in the given list, and
 * tags them all SERVICE.
 */
package kg.beeline.odp.ui.tariff.list.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kg.beeline.data.models.tariff.TariffSuperpowers
import kg.beeline.odp.ui.tariff.list.adapter.view_holder.SuperpowersTitleVH
import kg.beeline.odp.ui.tariff.list.adapter.view_holder.TariffListSuperpowerVH

private const val SERVICE = 1
private const val TITLE_COUNTER = 2

class UnselectablePowersRV : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val dataSet = ArrayList<Pair<Any, Int>>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // TITLE_COUNTER gets the counter title holder; every other type, SERVICE included, gets
        // the service holder.
        return when (viewType) {
            TITLE_COUNTER -> SuperpowersTitleVH.create(parent)
            else -> TariffListSuperpowerVH.create(parent)
        }
    }

    /**
     * The type stored as the second item of each pair is what onCreateViewHolder switches on.
     */
    override fun getItemViewType(position: Int): Int = dataSet[position].second

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is TariffListSuperpowerVH)
            holder.bind(dataSet[position].first)
        else if (holder is SuperpowersTitleVH)
            holder.bind(dataSet[position].first)
    }

    override fun getItemCount() = dataSet.size

    /**
     * With three services of which only one has a service_code in delayedPowers, the list ends
     * with that one SERVICE row; an empty delayedPowers leaves no rows.
     */
    fun setDelayedPowers(superpowers: TariffSuperpowers, delayedPowers: List<String>) {
        notifyItemRangeRemoved(0, itemCount)
        dataSet.clear()
        dataSet.addAll(
            superpowers.services
                .filter { delayedPowers.contains(it.service_code) }
                .map { Pair(it, SERVICE) }
        )
        notifyItemRangeInserted(0, itemCount)
    }


}
