/*
 * Binds one row per icon entry: the icon loaded by its full URL, the title, and the value joined
 * to its unit with a space. Rows are diffed by id and by full equality.
 */
package kg.beeline.odp.ui.offer

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import kg.beeline.core.utils.loadImage
import kg.beeline.data.models.dashboard.OfferIconsEntity
import kg.beeline.odp.databinding.ItemOfferIconBinding

/**
 * Rows of an offer's "details with icons" block: icon, title and the value with its unit.
 */
class OfferIconAdapter : ListAdapter<OfferIconsEntity, OfferIconAdapter.OfferIconVH>(diffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        OfferIconVH(ItemOfferIconBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: OfferIconVH, position: Int) = holder.bind(getItem(position))

    inner class OfferIconVH(private val binding: ItemOfferIconBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: OfferIconsEntity) {
            // The call is made even when icon or its fullUrl is null.
            binding.icon.loadImage(item.icon?.fullUrl)
            binding.title.text = item.title
            // For example, value 5 with unit "GB" displays as "5 GB".
            binding.value.text = "${item.value} ${item.unit}"
        }
    }

    companion object {
        val diffCallback = object : DiffUtil.ItemCallback<OfferIconsEntity>() {
            // The same id means the same row; equal content then skips rebinding.
            override fun areItemsTheSame(oldItem: OfferIconsEntity, newItem: OfferIconsEntity) =
                oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: OfferIconsEntity, newItem: OfferIconsEntity) =
                oldItem == newItem
        }
    }
}
