/*
 * Binds one ranking row: a masked phone number, a one-based place, and a prize for the top rows.
 * The row whose number matches the current user gets a yellow stroke and a label or rank instead
 * of its place. Every other row gets back the background captured when the holder was built,
 * because holders are reused.
 */
package kg.beeline.odp.ui.card_boom.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import kg.beeline.data.models.card_boom.Place
import kg.beeline.odp.R
import kg.beeline.odp.databinding.ItemCardBoomRatingBinding

class CardBoomRatingVH(private val binding: ItemCardBoomRatingBinding) : RecyclerView.ViewHolder(binding.root) {

    private val defaultBackground = binding.root.background

    companion object {

        fun create(parent: ViewGroup): CardBoomRatingVH {
            return CardBoomRatingVH(
                ItemCardBoomRatingBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
        }
    }

    fun bind(
        item: Long,
        position: Int,
        currentNumber: String,
        currentRank: Int,
        prizes: ArrayList<Place>,
        secondStage: Int
    ) {
        binding.tvTitle.text = formatPhoneNumber(item)
        val place = position + 1
        binding.tvPlace.text = place.toString()
        if (currentNumber == item.toString()) {
            with(binding) {
                root.setBackgroundResource(R.drawable.stroke_2dp_yellow)
                // Places up to 100 show the "you" label, and place 101 shows the user's actual
                // rank. Any higher place keeps its number.
                when (place) {
                    in Int.MIN_VALUE..100 -> tvPlace.text = itemView.context.getString(R.string.you)
                    101 -> tvPlace.text = currentRank.toString()
                }

            }
        } else {
            binding.root.background = defaultBackground
        }
        // Prizes are matched by index, so only the first prizes.size rows get one, and only while
        // secondStage is 0. Clearing the text otherwise stops a reused row keeping an old prize.
        if (position < prizes.size && secondStage == 0) {
            binding.tvPrize.text = prizes[position].title
        } else binding.tvPrize.text = ""
    }

    private fun formatPhoneNumber(number: Long): String {
        val phoneNumber = number.toString()
        val lastDigits = phoneNumber.takeLast(9)

        // For 996555123456 the last nine digits are 555123456, which gives 0555 123 ***. A number
        // with fewer than six digits makes substring throw.
        return "0${lastDigits.substring(0, 3)} ${lastDigits.substring(3, 6)} ***"
    }

}
