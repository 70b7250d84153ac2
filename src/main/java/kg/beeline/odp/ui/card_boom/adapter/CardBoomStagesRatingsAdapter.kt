/*
 * Feeds a flat list of winners into CardBoomStagesRatingsVH rows. The stage holder calls setData
 * each time a stage expands, and that swaps the contents.
 */
package kg.beeline.odp.ui.card_boom.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import kg.beeline.data.models.card_boom.Winner

class CardBoomStagesRatingsAdapter : RecyclerView.Adapter<CardBoomStagesRatingsVH>() {

    private val cardsItem: ArrayList<Winner> = arrayListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardBoomStagesRatingsVH {
        return CardBoomStagesRatingsVH.create(parent)
    }

    override fun onBindViewHolder(holder: CardBoomStagesRatingsVH, position: Int) {
        holder.bind(cardsItem[position])
    }

    fun setData(ratings: List<Winner>){
        cardsItem.clear()
        cardsItem.addAll(ratings)
        // Copying into an owned list means later changes to the caller's list don't reach the
        // adapter until setData runs again.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return cardsItem.size
    }
}
