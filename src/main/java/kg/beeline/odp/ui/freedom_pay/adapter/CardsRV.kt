/*
 * Keeps its own copy of the card list and binds each entry through CardVH with one shared
 * selection callback. setCards replaces the whole list and redraws every row.
 */
package kg.beeline.odp.ui.freedom_pay.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kg.beeline.data.models.freedomPay.Cards

class CardsRV : RecyclerView.Adapter<CardVH>() {
    private val cards = arrayListOf<Cards>()
    private var onCardSelected: ((Cards) -> Unit)? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardVH {
        return CardVH.create(parent)
    }

    override fun getItemCount() = cards.size

    override fun onBindViewHolder(holder: CardVH, position: Int) {
         holder.bind(cards[position], onCardSelected)
    }

    fun setCards(cards: List<Cards>) {
        this.cards.clear()
        this.cards += cards
        notifyDataSetChanged()
    }

    /**
     * Rows read the callback when they are bound, so rows bound earlier keep the old one until
     * they are bound again.
     */
    fun setOnCardSelected(function: (Cards) -> Unit){
        onCardSelected = function
    }
}
