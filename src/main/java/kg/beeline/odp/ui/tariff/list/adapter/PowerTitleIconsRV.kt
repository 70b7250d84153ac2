/*
 * Feeds a list of Image items to a RecyclerView, one TitleIconVH per image, and setData swaps the
 * whole list at once.
 */
package kg.beeline.odp.ui.tariff.list.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kg.beeline.data.models.tariff.Image

class PowerTitleIconsRV : RecyclerView.Adapter<TitleIconVH>() {
    private val dataSet = ArrayList<Image>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TitleIconVH {
        return TitleIconVH.create(parent)
    }

    override fun onBindViewHolder(holder: TitleIconVH, position: Int) {
        holder.bind(dataSet[position])
    }

    override fun getItemCount(): Int {
        return dataSet.size
    }

    fun setData(it: List<Image>) {
        // The removal is reported before clearing, while dataSet.size still holds the old count,
        // and the insertion is reported after adding.
        notifyItemRangeRemoved(0, dataSet.size)
        dataSet.clear()
        dataSet.addAll(it)
        notifyItemRangeInserted(0, dataSet.size)
    }
}
