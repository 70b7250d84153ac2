/*
 * Adapter for the quiz stage list that switches between a single collapsed row and the full list.
 * decideListCollapsing flips the mode, and setData replaces the stages and the current stage
 * index; each triggers a full redraw.
 */
package kg.beeline.odp.ui.victorina.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kg.beeline.data.models.victorina.VictorinaStage

class VictorinaStagesRV : RecyclerView.Adapter<VictorinaStageVH>() {

    private val stages = arrayListOf<VictorinaStage>()
    private var currentStageIndex = 0
    private var isListCollapsed = true

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VictorinaStageVH {
        return VictorinaStageVH.create(parent)
    }

    override fun getItemCount(): Int {
        return if (isListCollapsed) {
            1
        } else {
            stages.size
        }
    }

    override fun onBindViewHolder(holder: VictorinaStageVH, position: Int) {
        // An index of 0 is treated as no current stage, so rows are left unbound.
        if (currentStageIndex == 0) return
        if (isListCollapsed) {
            // Collapsed mode matches on the stage's own index field, not on list position; if no
            // stage matches, the row stays unbound.
            stages.find { it.index == currentStageIndex }?.let {
                holder.setupCollapsedState(it)
            }
        } else {
            // currentStageIndex is 1-based against position: with index 3, positions 0 and 1 are
            // passed, 2 is current, and 3 onward are future.
            if (position < currentStageIndex - 1) {
                holder.setupPassedState(stages[position])
            } else if (currentStageIndex - 1 == position) {
                holder.setupCurrentState(stages[position])
            } else {
                holder.setupFutureState(stages[position])
            }
        }
    }

    fun setData(ratings: List<VictorinaStage>, currentStageIndex: Int) {
        this.currentStageIndex = currentStageIndex
        stages.clear()
        stages.addAll(ratings)
        notifyDataSetChanged()
    }

    fun decideListCollapsing() {
        isListCollapsed = !isListCollapsed
        notifyDataSetChanged()
    }


}
