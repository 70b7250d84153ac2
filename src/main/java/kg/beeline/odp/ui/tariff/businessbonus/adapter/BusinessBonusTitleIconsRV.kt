/*
 * Adapter that binds each Image in its private list to a BusinessBonusTitleIconVH; setData
 * replaces the whole list.
 */
package kg.beeline.odp.ui.tariff.businessbonus.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kg.beeline.data.models.tariff.Image

class BusinessBonusTitleIconsRV : RecyclerView.Adapter<BusinessBonusTitleIconVH>() {

    private val dataSet = ArrayList<Image>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BusinessBonusTitleIconVH {
        return BusinessBonusTitleIconVH.create(parent)
    }

    override fun onBindViewHolder(holder: BusinessBonusTitleIconVH, position: Int) {
        holder.bind(dataSet[position])
    }

    override fun getItemCount(): Int {
        return dataSet.size
    }

    fun setData(it: List<Image>) {
        // Removal is reported with the old size before clearing, and insertion with the new size
        // after adding; for example, 3 old and 5 new icons give remove(0,3) and then insert(0,5).
        notifyItemRangeRemoved(0, dataSet.size)
        dataSet.clear()
        dataSet.addAll(it)
        notifyItemRangeInserted(0, dataSet.size)
    }
}
