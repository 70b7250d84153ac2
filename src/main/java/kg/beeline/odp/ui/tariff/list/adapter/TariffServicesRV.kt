/*
 * Lists a tariff's properties and binds each one through TariffServiceVH with a night-theme flag
 * shared by all rows. setData replaces both the list and the flag.
 */
package kg.beeline.odp.ui.tariff.list.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kg.beeline.data.models.tariff.TariffProperty

class TariffServicesRV : RecyclerView.Adapter<TariffServiceVH>() {
    private var isNightTheme = false
    private val dataSet = ArrayList<TariffProperty>()
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TariffServiceVH {
        return TariffServiceVH.create(parent)
    }

    override fun getItemCount(): Int {
        return dataSet.size
    }

    override fun onBindViewHolder(holder: TariffServiceVH, position: Int) {
        holder.bind(dataSet[position], isNightTheme)
    }

    fun setData(properties: List<TariffProperty>, isNightTheme: Boolean) {
        // The flag is stored before notifying, so rows bound after this call use the new theme.
        this.isNightTheme = isNightTheme
        notifyItemRangeRemoved(0, dataSet.size)
        dataSet.clear()
        dataSet.addAll(properties)
        notifyItemRangeInserted(0, dataSet.size)
    }
}
