/*
 * Row holder that shows one Image: create inflates the layout, and bind loads the image's full URL
 * into the root view.
 */
package kg.beeline.odp.ui.tariff.businessbonus.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kg.beeline.core.utils.loadImage
import kg.beeline.data.models.tariff.Image
import kg.beeline.odp.databinding.ItemSuperpowerTitleIconBinding

class BusinessBonusTitleIconVH(
    private val binding: ItemSuperpowerTitleIconBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(image: Image) {
        binding.root.loadImage(image.fullUrl)
    }

    companion object {
        fun create(parent: ViewGroup): BusinessBonusTitleIconVH {
            // attachToRoot is false because RecyclerView adds the item view to the parent itself;
            // attaching it here would give the view two parents.
            val binding = ItemSuperpowerTitleIconBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return BusinessBonusTitleIconVH(binding)
        }
    }
}
