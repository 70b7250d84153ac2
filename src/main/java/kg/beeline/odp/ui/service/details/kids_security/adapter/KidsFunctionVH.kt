/*
 * Holds one inflated item layout and fills its icon, title and description from a KidsFunction;
 * the adapter gets new holders through create and calls bind once per shown position.
 */
package kg.beeline.odp.ui.service.details.kids_security.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kg.beeline.core.utils.loadImage
import kg.beeline.data.models.dashboard.KidsFunction
import kg.beeline.odp.databinding.ItemKidsAppFunctionBinding

class KidsFunctionVH(private val binding: ItemKidsAppFunctionBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(data: KidsFunction) {
        // When the item has no icon, the URL passed on is null.
        binding.icon.loadImage(data.icon?.fullUrl)
        binding.title.text = data.title
        binding.description.text = data.description
    }

    companion object {
        fun create(parent: ViewGroup): KidsFunctionVH {
            // Inflating against the parent with attachToRoot false gives the row layout params
            // from the RecyclerView without adding it, since RecyclerView attaches rows itself.
            val binding = ItemKidsAppFunctionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return KidsFunctionVH(binding)
        }
    }
}
