/*
 * Shows Yandex services as cards and binds each YandexServiceVH to the service at its position.
 */
package kg.beeline.odp.ui.tariff.details.superpowers.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kg.beeline.data.models.YandexService

class YandexServicesRV : RecyclerView.Adapter<YandexServiceVH>() {

    private val dataSet = arrayListOf<YandexService>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): YandexServiceVH {
        return YandexServiceVH.create(parent)
    }

    override fun onBindViewHolder(holder: YandexServiceVH, position: Int) {
        holder.bind(dataSet[position])
    }

    override fun getItemCount() = dataSet.size

    fun setServices(services: List<YandexService>) {
        // Removal is announced with the old size before the list is cleared, then insertion with
        // the new size. For 3 old and 5 new items, positions 0 to 2 are removed and 0 to 4 are
        // inserted.
        notifyItemRangeRemoved(0, dataSet.size)
        dataSet.clear()
        dataSet.addAll(services)
        notifyItemRangeInserted(0, dataSet.size)
    }
}
