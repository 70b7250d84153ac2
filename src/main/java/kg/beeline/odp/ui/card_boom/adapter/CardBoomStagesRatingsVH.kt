/*
 * Shows one winner row by copying its phone, place and prize strings straight into three text
 * views, with no formatting.
 */
package kg.beeline.odp.ui.card_boom.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import kg.beeline.data.models.card_boom.Winner
import kg.beeline.odp.databinding.ItemCardBoomStageRatingBinding

class CardBoomStagesRatingsVH(private val binding: ItemCardBoomStageRatingBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: Winner){
        with(binding) {
            tvTitle.text = item.phone
            tvPlace.text = item.place
            tvPrize.text = item.prize

        }
    }

    companion object {

        fun create(parent: ViewGroup): CardBoomStagesRatingsVH {
            return CardBoomStagesRatingsVH(
                ItemCardBoomStageRatingBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
        }
    }
}
