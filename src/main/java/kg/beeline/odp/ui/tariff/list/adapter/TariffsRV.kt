/*
 * Lists tariffs as TariffVH rows, giving each row the shared click listener and the night-theme
 * flag. setTariffs swaps the whole list, and setNightTheme sets the flag that later binds read.
 */
package kg.beeline.odp.ui.tariff.list.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kg.beeline.data.models.tariff.Tariff

class TariffsRV(private val listener: TariffClickListener) :
    RecyclerView.Adapter<TariffVH>() {

    private var isNightTheme: Boolean = false

    private val dataSet = ArrayList<Tariff>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TariffVH {
        return TariffVH.create(parent)
    }

    override fun onBindViewHolder(holder: TariffVH, position: Int) {
        holder.bind(dataSet[position], listener, isNightTheme)
    }

    override fun getItemCount() = dataSet.size

    /**
     * Removal is reported before clearing and insertion after filling, so each count RecyclerView
     * sees matches the list at that moment.
     */
    fun setTariffs(tariffs: List<Tariff>) {
        notifyItemRangeRemoved(0, dataSet.size)
        dataSet.clear()
        dataSet.addAll(tariffs)
        notifyItemRangeInserted(0, dataSet.size)
    }

    fun setNightTheme() {
        isNightTheme = true
    }

}
