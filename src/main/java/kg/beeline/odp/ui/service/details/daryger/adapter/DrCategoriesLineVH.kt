/*
 * View holder for the line layout of category images, built through create the same way as the
 * grid holder. bind loads the image's fullUrl into icCard and makes the whole row report taps to
 * the listener. The listener receives no position or image.
 */
package kg.beeline.odp.ui.service.details.daryger.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kg.beeline.core.utils.loadImage
import kg.beeline.core.utils.setOnClick
import kg.beeline.data.models.tariff.Image
import kg.beeline.odp.databinding.ItemDrCategoryLineBinding

class DrCategoriesLineVH(private val binding: ItemDrCategoryLineBinding) :
    RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun create(parent: ViewGroup): DrCategoriesLineVH {
            return DrCategoriesLineVH(
                ItemDrCategoryLineBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )
        }
    }

    fun bind(url: Image, listener: CategoriesClickListener) = binding.run {
        itemView.setOnClick { listener.onItemClick() }
        icCard.loadImage(url.fullUrl)
    }
}
