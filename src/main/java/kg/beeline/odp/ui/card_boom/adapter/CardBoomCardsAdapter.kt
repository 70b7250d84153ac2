/*
 * Shows the game's card grid and hands every holder the same shared state: the card ids, the face
 * image URLs, the bomb and card-back URLs, the set of opened positions and a lock flag. Holders
 * change the opened set and the lock while handling taps, and this adapter resets both only in
 * setData. setCardsImages must have supplied at least four face URLs before any bind, because each
 * holder reads cardsImages[0] to [3].
 */
package kg.beeline.odp.ui.card_boom.adapter

import android.view.ViewGroup
import androidx.collection.ArraySet
import androidx.recyclerview.widget.RecyclerView
import kg.beeline.data.models.card_boom.CardBoomContent

class CardBoomCardsAdapter(
    private val onTwoCardsSelected: (String, String) -> Unit,
    private val onBombSelected: (Long) -> Unit,
    private val onCardsMatch: (Long) -> Unit,
    private val onCardsNotMatch: (Long) -> Unit
) : RecyclerView.Adapter<CardBoomCardsVH>() {

    private var cardIds: ArrayList<String> = arrayListOf()
    private var cardsImages: ArrayList<String> = arrayListOf()
    private var cardBomb = ""
    private var closedCard = ""

    private val openedCards = ArraySet<Int>()
    /**
     * Passed to holders as a lambda rather than a value, so a tap reads the lock as it is at click
     * time, not as it was at bind.
     */
    private var isSelectionLocked = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardBoomCardsVH =
        CardBoomCardsVH.create(parent)

    override fun getItemCount(): Int = cardIds.size

    override fun onBindViewHolder(holder: CardBoomCardsVH, position: Int) {
        holder.bind(
            position = position,
            onTwoCardsSelected = onTwoCardsSelected,
            onBombSelected = onBombSelected,
            onCardsMatch = onCardsMatch,
            openedCards = openedCards,
            cardIds = cardIds,
            isSelectionLocked = { isSelectionLocked },
            lockSelection = ::lockSelection,
            onCardsNotMatch = onCardsNotMatch,
            cardsImages = cardsImages,
            cardBomb = cardBomb,
            closedCard = closedCard
        )
    }

    /**
     * Starts a new round: it copies the ids, forgets every opened position and lifts the lock. No
     * other path in the adapter unlocks selection.
     */
    fun setData(cardIds: ArrayList<String>) {
        this.cardIds.clear()
        this.cardIds.addAll(cardIds)
        openedCards.clear()
        unlockSelection()
        notifyDataSetChanged()
    }

    fun setCardsImages(cardsImages: CardBoomContent) {
        // This appends to the existing list without clearing it, so the first four URLs added are
        // the ones holders use.
        this.cardsImages.addAll(cardsImages.cards.map { it.fullUrl })
        cardBomb = cardsImages.cardBomb.fullUrl
        closedCard = cardsImages.closedCard.fullUrl
    }

    private fun lockSelection() {
        isSelectionLocked = true
    }

    private fun unlockSelection() {
        isSelectionLocked = false
    }
}
