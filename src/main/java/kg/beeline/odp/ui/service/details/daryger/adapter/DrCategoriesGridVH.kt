/*
 * View holder for the grid layout of category images. create inflates the item without attaching
 * it to the parent, as RecyclerView requires. bind loads the image's fullUrl into icCard and adds
 * no click handling.
 */
package kg.beeline.odp.ui.service.details.daryger.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kg.beeline.core.utils.loadImage
import kg.beeline.data.models.tariff.Image
import kg.beeline.odp.databinding.ItemDrCategoryGridBinding

class DrCategoriesGridVH(private val binding: ItemDrCategoryGridBinding) :
    RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun create(parent: ViewGroup): DrCategoriesGridVH {
            return DrCategoriesGridVH(
                ItemDrCategoryGridBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )
        }
    }

    fun bind(url: Image) = binding.run {
        icCard.loadImage(url.fullUrl)
    }
}
