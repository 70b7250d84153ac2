/*
 * Binds one card tile and runs the tap logic of a pair-matching game with a bomb card. A tap is
 * ignored while selection is locked or two cards are already open. Otherwise it flips the card to
 * its face image. A bomb locks the grid and reports itself. Any other card is recorded in the
 * adapter's shared opened-position set, and a second distinct position locks the grid. The two ids
 * are then compared, the matching or mismatch overlay is shown on both tiles, and after a delay
 * the pair is reported. Neither the lock nor the opened set is cleared here.
 */
package kg.beeline.odp.ui.card_boom.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.collection.ArraySet
import androidx.recyclerview.widget.RecyclerView
import kg.beeline.core.utils.gone
import kg.beeline.core.utils.loadImage
import kg.beeline.core.utils.setOnClick
import kg.beeline.core.utils.visible
import kg.beeline.data.models.card_boom.Cards
import kg.beeline.odp.databinding.ItemCardBoomCardBinding

class CardBoomCardsVH(private val binding: ItemCardBoomCardBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(
        position: Int,
        onTwoCardsSelected: (String, String) -> Unit,
        onBombSelected: (Long) -> Unit,
        onCardsMatch: (Long) -> Unit,
        openedCards: ArraySet<Int>,
        cardIds: ArrayList<String>,
        isSelectionLocked: () -> Boolean,
        lockSelection: () -> Unit,
        onCardsNotMatch: (Long) -> Unit,
        cardsImages: ArrayList<String>,
        cardBomb: String,
        closedCard: String
    ) {
        // Cards at different positions that share an id form a pair.
        val key = cardIds[position]

        // An id that is not one of these five keys yields a null image URL for the face.
        val cardImages = mapOf(
            Cards.BOMB.value to cardBomb,
            Cards.CARD1.value to cardsImages[0],
            Cards.CARD2.value to cardsImages[1],
            Cards.CARD3.value to cardsImages[2],
            Cards.CARD4.value to cardsImages[3]
        )

        val cardImage = cardImages[key]

        // A recycled holder may still show a face or overlay from an earlier card, so every bind
        // starts from the closed back with the overlays hidden.
        binding.ivImageCard.loadImage(closedCard)

        resetCard()

        itemView.setOnClick {
            if (isSelectionLocked()) return@setOnClick

            if (openedCards.size < 2) {

                binding.ivImageCard.loadImage(cardImage)

                animateCardFlip(itemView)

                when (key) {
                    // The bomb is never added to openedCards. After the 1000 ms delay the result
                    // is reported as the pair (BOMB, CARD1).
                    Cards.BOMB.value -> {
                        lockSelection()
                        val delay = 1000L
                        onBombSelected(delay)

                        itemView.postDelayed({
                            onTwoCardsSelected(Cards.BOMB.value, Cards.CARD1.value)
                        }, delay)
                    }

                    else -> {
                        // Adding a position already in the set does nothing, so tapping the same
                        // open card again flips it but never completes a pair.
                        openedCards.add(position)

                        if (openedCards.size == 2) {
                            lockSelection()

                            // Only equality of the two ids is used, so the order in which the set
                            // returns the positions does not affect the result.
                            val firstId = cardIds[openedCards.elementAt(0)]
                            val secondId = cardIds[openedCards.elementAt(1)]

                            if (firstId == secondId) {
                                // The lookup returns null for tiles that are not currently laid
                                // out, and those tiles get no overlay.
                                openedCards.forEach { pos ->
                                    val view =
                                        (itemView.parent as? RecyclerView)?.findViewHolderForAdapterPosition(
                                            pos
                                        )
                                    (view as? CardBoomCardsVH)?.showMatchAnimation()
                                }

                                // Each outcome waits a different time before reporting. A match
                                // waits 1500 ms, a mismatch 600 ms and a bomb 1000 ms, and the
                                // same delay is given to the callback.
                                val delay = 1500L
                                onCardsMatch(delay)

                                itemView.postDelayed({
                                    onTwoCardsSelected(firstId, secondId)
                                }, delay)
                            } else {
                                openedCards.forEach { pos ->
                                    val view =
                                        (itemView.parent as? RecyclerView)?.findViewHolderForAdapterPosition(
                                            pos
                                        )
                                    (view as? CardBoomCardsVH)?.showNotMatchBackground()
                                }

                                val delay = 600L
                                onCardsNotMatch(delay)

                                itemView.postDelayed({
                                    onTwoCardsSelected(firstId, secondId)
                                }, delay)
                            }
                        }
                    }
                }
            }
        }
    }

    private fun animateCardFlip(view: View) {
        // rotationYBy adds to the current rotation, so each flip turns the tile a further full 360
        // degrees over 600 ms.
        view.animate()
            .rotationYBy(360f)
            .setDuration(600)
            .start()
    }

    private fun showMatchAnimation() {
        binding.apply {
            lottieMatchAnimation.visible()
            binding.lottieMatchAnimation.playAnimation()
        }
    }

    private fun showNotMatchBackground() {
        binding.bgNotMatch.visible()
    }

    private fun resetCard() {
        binding.apply {
            ivImageCard.background = null
            bgNotMatch.gone()
            lottieMatchAnimation.gone()
        }
    }

    companion object {
        fun create(parent: ViewGroup): CardBoomCardsVH {
            // attachToRoot is false because RecyclerView attaches the item view itself.
            val binding =
                ItemCardBoomCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return CardBoomCardsVH(binding)
        }
    }
}
