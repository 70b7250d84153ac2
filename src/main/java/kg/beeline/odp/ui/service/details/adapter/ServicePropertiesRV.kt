/*
 * Adapter that shows service properties one row per Property, with ServicePropertyVH creating and
 * filling each row.
 */
package kg.beeline.odp.ui.service.details.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kg.beeline.data.models.dashboard.Property

class ServicePropertiesRV: RecyclerView.Adapter<ServicePropertyVH>() {
    /**
     * Adapter-owned copy: setData replaces its contents, so later changes to the caller's list are
     * not seen.
     */
    private val properties = ArrayList<Property>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ServicePropertyVH {
        return ServicePropertyVH.create(parent)
    }

    override fun getItemCount(): Int {
        return properties.size
    }

    override fun onBindViewHolder(holder: ServicePropertyVH, position: Int) {
        holder.bind(properties[position])
    }

    fun setData(properties: List<Property>) {
        this.properties.clear()
        this.properties += properties
        // Full refresh, since old and new lists are never compared; every row is rebound.
        notifyDataSetChanged()
    }
}
