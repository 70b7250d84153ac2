/*
 * Binds one leaderboard row. It shows a masked number, highlights the row if it is the current
 * user's, takes the place from the adapter position, and shows a prize image for the top nine
 * places.
 */
package kg.beeline.odp.ui.advent_calendar.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kg.beeline.data.models.CalendarRanking
import kg.beeline.odp.R
import kg.beeline.odp.databinding.ItemAdventRankingBinding

class RankingVH(
    private val binding: ItemAdventRankingBinding
) : RecyclerView.ViewHolder(binding.root) {
    private fun requireContext(): Context = binding.root.context

    companion object {
        fun create(parent: ViewGroup): RankingVH {
            val binding = ItemAdventRankingBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return RankingVH(binding)
        }
    }

    fun bind(ranking: CalendarRanking, msisdn: String) {
        // Replaces the first "996" found anywhere in the number with "0", not only at its start.
        val maskedMsisdn = "996".toRegex().replaceFirst(ranking.msisdn, "0")

        val (userName, bgResource) =
            if (ranking.msisdn == msisdn) {
                requireContext().getString(R.string.you_, maskedMsisdn) to R.drawable.bg_rounded_yellow_stroke_16dp
            } else {
                maskedMsisdn to R.drawable.bg_rounded_white_16dp
            }

        with(binding) {

            tvMsisdn.text = userName
            root.setBackgroundResource(bgResource)
            tvPlace.text = (absoluteAdapterPosition + 1).toString()

            // Places 1 to 3 each have their own image, places 4 to 6 share one, and places 7 to 9
            // share another. Adapter position 0 is shown as place 1.
            val drawableRes = when (absoluteAdapterPosition + 1) {
                1 -> R.drawable.img_prize_1
                2 -> R.drawable.img_prize_2
                3 -> R.drawable.img_prize_3
                in 4 until 7 -> R.drawable.img_airpods_prize
                in 7 until 10 -> R.drawable.img_band_prize
                else -> null
            }

            // Clearing the image for all other places stops a recycled holder from showing an old
            // prize.
            drawableRes?.run(ivPrize::setImageResource) ?: ivPrize.setImageDrawable(null)
        }
    }
}
