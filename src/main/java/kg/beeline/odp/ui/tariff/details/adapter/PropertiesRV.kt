/*
 * Lists tariff properties with one PropertyVH per item, reading from a private list that setData
 * replaces wholesale before redrawing every row.
 */
package kg.beeline.odp.ui.tariff.details.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import kg.beeline.data.models.tariff.TariffProperty
import kg.beeline.odp.databinding.ItTariffPropertyBinding

class PropertiesRV : RecyclerView.Adapter<PropertyVH>() {

    /**
     * The adapter holds its own list: setData copies the elements in, so later changes to the
     * caller's list are not shown until setData is called again.
     */
    private val dataSet = ArrayList<TariffProperty>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PropertyVH {
        val binding = ItTariffPropertyBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return PropertyVH(binding)
    }

    override fun onBindViewHolder(holder: PropertyVH, position: Int) {
        holder.bind(dataSet[position])
    }

    override fun getItemCount(): Int = dataSet.size

    fun setData(properties: List<TariffProperty>) {
        dataSet.clear()
        dataSet.addAll(properties)
        notifyDataSetChanged()
    }

}
