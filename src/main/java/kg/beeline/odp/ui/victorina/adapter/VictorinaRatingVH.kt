/*
 * Renders one row of a quiz rating list with its title, place text and image, and outlines the row
 * in yellow when the current user's place falls on that row.
 */
package kg.beeline.odp.ui.victorina.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kg.beeline.core.utils.loadImage
import kg.beeline.data.models.victorina.VictorinaRatingItem
import kg.beeline.odp.R
import kg.beeline.odp.databinding.ItemRatingBinding

class VictorinaRatingVH(private val binding: ItemRatingBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * Captured once at construction so each bind can restore it first; holders are reused, so
     * without the reset a yellow outline from an earlier row would stay on this one.
     */
    private val defaultBackground = binding.root.background

    companion object {
        fun create(parent: ViewGroup): VictorinaRatingVH {
            val binding = ItemRatingBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return VictorinaRatingVH(binding)
        }
    }

    fun bind(item: VictorinaRatingItem, currentUserPlace: Int) {
        // The place is either a single number or a range like "4-10"
        val places = item.place.split("-").map {
            it.toInt()
        }
        binding.root.background = defaultBackground
        if (places.size == 1 && currentUserPlace == places.first()) {
            binding.root.setBackgroundResource(R.drawable.stroke_2dp_yellow)
        }
        // Range case: for "4-10" and currentUserPlace 7, places is [4, 10] and 4 <= 7 <= 10, so
        // the row is outlined.
        if (places.size == 2 && currentUserPlace >= places.first() && currentUserPlace <= places[1]) {
            binding.root.setBackgroundResource(R.drawable.stroke_2dp_yellow)
        }
        binding.tvTitle.text = item.title
        binding.tvPlace.text = item.place
        binding.ivImage.loadImage(item.image.fullUrl)
    }
}
