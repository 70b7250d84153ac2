/*
 * RecyclerView adapter holding the tariff list and passing each item, the shared click listener
 * and the night-theme flag to its holders.
 */
package kg.beeline.odp.ui.registration.esim.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kg.beeline.data.models.tariff.Tariff

class EsimTariffsRV(
    private val listener: EsimTariffClickListener,
) : RecyclerView.Adapter<EsimTariffVH>() {
    val dataSet: ArrayList<Tariff> = arrayListOf()
    private var isNightTheme = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EsimTariffVH =
        EsimTariffVH.create(parent)

    override fun onBindViewHolder(holder: EsimTariffVH, position: Int) {
        holder.bind(dataSet[position], listener, isNightTheme)
    }

    override fun getItemCount(): Int = dataSet.size

    fun setTariffs(tariffs: List<Tariff>) {
        // Removal is announced before clearing while the old count is still known, and then every
        // new item is announced as inserted from index 0.
        notifyItemRangeRemoved(0, dataSet.size)
        dataSet.clear()
        dataSet.addAll(tariffs)
        notifyItemRangeInserted(0, dataSet.size)
    }

    fun setNightTheme() {
        isNightTheme = true
    }
}
