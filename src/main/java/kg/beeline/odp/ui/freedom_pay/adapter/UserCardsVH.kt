/*
 * Shows one saved card with its bank name and number. The main card gets a yellow outline and a
 * filled star, and other cards get a white background and a gray star. A tap on the row passes the
 * card on, and a tap on the star asks to make it the main card.
 */
package kg.beeline.odp.ui.freedom_pay.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kg.beeline.core.utils.setOnClick
import kg.beeline.data.models.freedomPay.Cards
import kg.beeline.odp.R
import kg.beeline.odp.databinding.ItemCardsBinding

class UserCardsVH(private val binding: ItemCardsBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(
        card: Cards,
        onItemClick: ((Cards) -> Unit)?,
        isMainCardChanged: ((Cards) -> Unit)?
    ) {
        binding.apply {
            cardName.text = card.bankName
            cardNumber.text = card.card

            // Both branches set the background and the icon, so a reused holder keeps none of the
            // last card's styling.
            if (card.mainCard) {
                userCard.setBackgroundResource(R.drawable.stroke_2dp_yellow_8dp)
                star.setImageResource(R.drawable.ic_star)
            } else {
                userCard.setBackgroundResource(R.drawable.bg_rounded_white)
                star.setImageResource(R.drawable.ic_star_gray)
            }
        }
        binding.root.setOnClick { onItemClick?.invoke(card) }
        // Tapping the star on the card that is already main does nothing. For other cards the
        // callback is only asked, and the styling stays the same until new data is bound.
        binding.star.setOnClick {
            if (!card.mainCard) {
                isMainCardChanged?.invoke(card)
            }

        }
    }

    companion object {
        fun create(parent: ViewGroup): UserCardsVH {
            val binding = ItemCardsBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return UserCardsVH(binding)
        }
    }
}
