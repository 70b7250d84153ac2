/*
 * Shows a tariff's superpower services in one RecyclerView whose rows are pairs of payload and
 * view type. setData builds a counter title, then the first max_superpowers_count services, then a
 * footer. setDelayedPowers shows only the services whose codes are listed, with no title or
 * footer. getItemViewType reads the type from the pair, onCreateViewHolder picks the holder from
 * it, and onBindViewHolder passes the payload on by holder class.
 */
package kg.beeline.odp.ui.tariff.list.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kg.beeline.data.models.tariff.SuperpowerService
import kg.beeline.data.models.tariff.TariffSuperpowers
import kg.beeline.odp.ui.tariff.list.adapter.view_holder.SuperpowerFooterVH
import kg.beeline.odp.ui.tariff.list.adapter.view_holder.SuperpowersTitleVH
import kg.beeline.odp.ui.tariff.list.adapter.view_holder.TariffListSuperpowerVH

private const val SERVICE = 1
private const val FOOTER = 2
private const val TITLE_COUNTER = 3

class TariffListSuperpowersRV :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Each pair holds the payload and then the view type, and the payload is null for the footer.
     */
    private val dataSet = ArrayList<Pair<Any?, Int>>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // FOOTER and any other unmatched type fall to the else branch and get a footer holder.
        return when (viewType) {
            SERVICE -> TariffListSuperpowerVH.create(parent)
            TITLE_COUNTER -> SuperpowersTitleVH.create(parent)
            else -> SuperpowerFooterVH.create(parent)
        }
    }

    override fun getItemViewType(position: Int): Int {
        return dataSet[position].second
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The footer holder gets no bind call, so it shows only its inflated layout.
        when (holder) {
            is TariffListSuperpowerVH -> holder.bind(dataSet[position].first)
            is SuperpowersTitleVH -> holder.bind(dataSet[position].first)
        }
    }

    override fun getItemCount(): Int {
        return dataSet.size
    }

    fun setData(superpowers: TariffSuperpowers) {
        notifyItemRangeRemoved(0, itemCount)
        dataSet.clear()
        // subList needs max_superpowers_count to be between 0 and the number of services.
        val services: List<SuperpowerService> =
            superpowers.services.subList(0, superpowers.max_superpowers_count)
        // Example: a count of 3 with 5 services gives the title with 3, three service rows and a
        // footer, which is five rows in all.
        dataSet.add(superpowers.max_superpowers_count to TITLE_COUNTER)
        dataSet.addAll(services.map { it to SERVICE })
        dataSet.add(null to FOOTER)
        notifyItemRangeInserted(0, itemCount)
    }

    fun setDelayedPowers(
        superpowers: TariffSuperpowers,
        delayedPowers: List<String>,
    ) {
        notifyItemRangeRemoved(0, itemCount)
        dataSet.clear()
        // A service is kept when its service_code equals any string in delayedPowers, and the kept
        // services stay in the order of superpowers.services.
        val services =
            superpowers.services.filter { delayedPowers.any { service -> it.service_code == service } }
        dataSet.addAll(services.map { it to SERVICE })
        notifyItemRangeInserted(0, itemCount)
    }
}
