/*
 * Drives a row of story progress bars: it keeps the bar count, the active index and that bar's
 * progress, and hands all three to every ProgressVH when binding.
 */
package kg.beeline.odp.ui.tariff.bonuskana.stories.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class ProgressRV() : RecyclerView.Adapter<ProgressVH>() {

    private var size = 5
    private var progress = 0
    private var position = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ProgressVH.create(parent)
    override fun getItemCount() = size
    override fun onBindViewHolder(holder: ProgressVH, position: Int) {
        holder.bind(position, this.position, progress)
    }

    fun setPosition(position: Int){
        this.position = position
        notifyDataSetChanged()
    }

    fun setSize(size: Int){
        this.size = size
    }

    fun updateProgress(millisUntilFinished: Long){
        progress = millisUntilFinished.toInt()
        // Rebinds only the active bar, because the other bars keep their full or empty value.
        notifyItemChanged(position)
    }

}
