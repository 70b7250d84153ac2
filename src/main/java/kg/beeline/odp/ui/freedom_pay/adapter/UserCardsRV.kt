/*
 * Shows the user's saved cards through UserCardsVH and hands each row two shared callbacks: one
 * for tapping the card and one for asking to make it the main card. The adapter never changes its
 * list by itself. A new main-card highlight appears only after setCards is called with updated
 * data.
 */
package kg.beeline.odp.ui.freedom_pay.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kg.beeline.data.models.freedomPay.Cards

class UserCardsRV : RecyclerView.Adapter<UserCardsVH>() {
    private val cards = arrayListOf<Cards>()
    private var onItemClick: ((Cards) -> Unit)? = null
    private var isMainCardChanged: ((Cards) -> Unit)? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserCardsVH {
        return UserCardsVH.create(parent)
    }

    override fun getItemCount() = cards.size

    /**
     * Both callbacks are read when a row is bound. Callbacks set after binding reach only rows
     * bound later.
     */
    override fun onBindViewHolder(holder: UserCardsVH, position: Int) {
        holder.bind(cards[position], onItemClick, isMainCardChanged)
    }

    fun setCards(cards: List<Cards>) {
        this.cards.clear()
        this.cards += cards
        notifyDataSetChanged()
    }

    fun fetchCard(function: (Cards) -> Unit) {
        onItemClick = function
    }

    fun changeMainCard(function: (Cards) -> Unit) {
        isMainCardChanged = function
    }
}
