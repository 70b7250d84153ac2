/*
 * Lists rating rows and passes every row the user's current place, which is -1 until it is set.
 */
package kg.beeline.odp.ui.victorina.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kg.beeline.data.models.victorina.VictorinaRatingItem

class VictorinaRatingRV : RecyclerView.Adapter<VictorinaRatingVH>() {
    /**
     * setCurrentPlace does not refresh any rows, so bound rows see a new value only after the next
     * setData.
     */
    private var currentPlace = -1
    private val cardsItem = ArrayList<VictorinaRatingItem>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VictorinaRatingVH =
        VictorinaRatingVH.create(parent)

    override fun getItemCount(): Int = cardsItem.size


    override fun onBindViewHolder(holder: VictorinaRatingVH, position: Int) {
        val item = cardsItem[position]
        holder.bind(item, currentPlace)
    }

    fun setData(ratings: List<VictorinaRatingItem>) {
        cardsItem.clear()
        cardsItem.addAll(ratings)
        // Rebinds every row, which also applies any place set earlier through setCurrentPlace.
        notifyDataSetChanged()
    }

    fun setCurrentPlace(it: Int) {
        currentPlace = it
    }
}
