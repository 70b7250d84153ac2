/*
 * Shows one selectable card row with its bank name and card text, and passes a tap on the row to
 * an optional callback. The companion factory inflates the row for the adapter.
 */
package kg.beeline.odp.ui.freedom_pay.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kg.beeline.core.utils.setOnClick
import kg.beeline.data.models.freedomPay.Cards
import kg.beeline.odp.databinding.ItemSelectCardBinding

class CardVH(private val binding: ItemSelectCardBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(
        card: Cards,
        onCardSelected: ((Cards) -> Unit)?
    ) {
        binding.title.text = card.bankName
        binding.cardNumber.text = card.card
        // The listener is set again on every bind, so a recycled holder reports the card it now
        // shows. A null callback makes the tap do nothing.
        binding.root.setOnClick {
            onCardSelected?.invoke(card)
        }
    }

    companion object {
        fun create(parent: ViewGroup): CardVH {
            val binding = ItemSelectCardBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return CardVH(binding)
        }
    }
}
