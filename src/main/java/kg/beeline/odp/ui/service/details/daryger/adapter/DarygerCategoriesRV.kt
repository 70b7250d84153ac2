/*
 * Adapter that shows a list of images as either line or grid items, chosen by a flag passed along
 * with the data. setData replaces the whole list, stores the flag and redraws every row. Only line
 * items get the click listener; grid items are display-only.
 */
package kg.beeline.odp.ui.service.details.daryger.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kg.beeline.data.models.tariff.Image

class DarygerCategoriesRV(private val listener: CategoriesClickListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var isLine = false
    private val images = ArrayList<Image>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType is ignored, so the holder type depends only on the isLine flag current at
        // creation time.
        return if (isLine) DrCategoriesLineVH.create(parent) else DrCategoriesGridVH.create(parent)
    }

    override fun getItemCount(): Int {
        return images.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is DrCategoriesLineVH -> holder.bind(images[position], listener)
            is DrCategoriesGridVH -> holder.bind(images[position])
        }
    }

    fun setData(images: List<Image>, isLinerLayout: Boolean) {
        this.images.clear()
        this.images.addAll(images)
        isLine = isLinerLayout
        notifyDataSetChanged()
    }
}
