/*
 * Holds one title icon row: create inflates the item layout, and bind loads an Image's fullUrl
 * into the layout's root view.
 */
package kg.beeline.odp.ui.tariff.list.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kg.beeline.core.utils.loadImage
import kg.beeline.data.models.tariff.Image
import kg.beeline.odp.databinding.ItemSuperpowerTitleIconBinding

class TitleIconVH(private val binding: ItemSuperpowerTitleIconBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(image: Image) {
        binding.root.loadImage(image.fullUrl)
    }

    companion object {
        fun create(parent: ViewGroup): TitleIconVH {
            // Passing the parent with attachToRoot false gives the row the parent's layout params
            // while RecyclerView attaches the view itself.
            val binding = ItemSuperpowerTitleIconBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return TitleIconVH(binding)
        }
    }
}
