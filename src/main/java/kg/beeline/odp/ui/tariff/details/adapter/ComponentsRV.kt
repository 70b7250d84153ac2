/*
 * Adapter for a tariff's component list that picks one of three row holders from each entity's
 * __component string. setData must run before any status row is bound. It fills the lateinit
 * composition whose isTariffConnected every ComponentActivateVH bind reads, and binding before
 * then throws.
 */
package kg.beeline.odp.ui.tariff.details.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kg.beeline.data.models.TariffComponent
import kg.beeline.data.models.TariffComponentComposition

private const val TYPE_COMPONENT_BANNER = "common.tariff-banner"
private const val TYPE_COMPONENT_STATUS = "common.conditional-banner"

class ComponentsRV(private val listener: ComponentsListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val dataSet = ArrayList<TariffComponent>()
    private lateinit var components: TariffComponentComposition

    override fun getItemViewType(position: Int): Int {
        // For example, "common.tariff-banner" maps to 1 and "common.conditional-banner" to 2. Any
        // other value, including null, maps to 3.
        return when (dataSet[position].entity.__component) {
            TYPE_COMPONENT_BANNER -> 1
            TYPE_COMPONENT_STATUS -> 2
            else -> 3
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // These numbers must match getItemViewType, and anything other than 1 or 2 falls back to
        // the video holder.
        return when (viewType) {
            1 -> ComponentVH.create(parent)
            2 -> ComponentActivateVH.create(parent)
            else -> ComponentVideoVH.create(parent)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ComponentVH -> holder.bind(dataSet[position])
            is ComponentActivateVH -> holder.bind(
                dataSet[position],
                components.isTariffConnected,
                listener
            )
            is ComponentVideoVH -> holder.bind(dataSet[position])
        }
    }

    override fun getItemCount(): Int {
        return dataSet.size
    }

    /**
     * Keeps the composition for its connection flag, copies its list into the adapter's own list,
     * and redraws every row.
     */
    fun setData(components: TariffComponentComposition) {
        this.components = components
        dataSet.clear()
        dataSet.addAll(components.components)

        notifyDataSetChanged()
    }


}
