/*
 * Lists rating entries, one row per point value, and passes every row the current user's number
 * and rank, the prize places and the second-stage flag. Only setData calls notifyDataSetChanged.
 * Values passed to the other setters reach the rows only when they are next bound.
 */
package kg.beeline.odp.ui.card_boom.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kg.beeline.data.models.card_boom.CardBoomPointsResponse
import kg.beeline.data.models.card_boom.CardBoomStageContent
import kg.beeline.data.models.card_boom.Place

class CardBoomRatingAdapter :
    RecyclerView.Adapter<CardBoomRatingVH>() {

    private val cardsItem = arrayListOf<Long>()
    private var currentNumber = ""
    /**
     * Stays 0 until setCurrentNumberAndRank is called.
     */
    private var currentRank = 0
    private var secondStage = 0
    private val prizes = arrayListOf<Place>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardBoomRatingVH =
        CardBoomRatingVH.create(parent)

    override fun getItemCount(): Int = cardsItem.size

    override fun onBindViewHolder(holder: CardBoomRatingVH, position: Int) {
        holder.bind(cardsItem[position], position, currentNumber, currentRank, prizes, secondStage)
    }

    fun setData(ratings: List<Long>) {
        cardsItem.clear()
        cardsItem.addAll(ratings)
        notifyDataSetChanged()
    }

    /**
     * This needs at least two stages in the list, since it reads index 1. The flag is only ever
     * raised to 1 here and never set back to 0.
     */
    fun isSecondStageEmpty(stages: List<CardBoomStageContent>) {
        if (stages[1].winners.isNotEmpty()) {
            secondStage = 1
        }
    }

    fun setCurrentNumberAndRank(it: CardBoomPointsResponse) {
        currentNumber = it.msisdn
        currentRank = it.rank
    }

    fun setPrizes(prizes: List<Place>) {
        this.prizes.clear()
        this.prizes.addAll(prizes)
    }
}
