/*
 * Holds the list of stages and binds each one to a CardBoomStageVH. It passes the row's position,
 * the total count and the first stage's winners, which decide whether rows can expand.
 */
package kg.beeline.odp.ui.card_boom.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import kg.beeline.data.models.card_boom.CardBoomStageContent

class CardBoomStagesAdapter : RecyclerView.Adapter<CardBoomStageVH>() {

    private val stages: ArrayList<CardBoomStageContent> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardBoomStageVH {
        return CardBoomStageVH.create(parent)
    }

    override fun getItemCount(): Int {
        return stages.size
    }

    override fun onBindViewHolder(holder: CardBoomStageVH, position: Int) {
        // stages[0] is read only while binding, which RecyclerView does only when getItemCount is
        // above zero.
        holder.bind(stages[position], position, itemCount, stages[0].winners)
    }

    fun setData(content: List<CardBoomStageContent>){
        stages.clear()
        stages.addAll(content)
        // Replaces the whole list and redraws every row, with no per-item change notices.
        notifyDataSetChanged()
    }
}
