/*
 * Wraps one progress bar and sets its value from where it sits relative to the active story.
 */
package kg.beeline.odp.ui.tariff.bonuskana.stories.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kg.beeline.odp.databinding.ItemStoryProgressBinding

class ProgressVH(private val binding: ItemStoryProgressBinding) :
    RecyclerView.ViewHolder(binding.progressBar) {

    companion object {
        fun create(parent: ViewGroup) =
            ProgressVH(
                ItemStoryProgressBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
    }

    fun bind(position: Int, activeItemPosition: Int, progress: Int) {
        // Full progress value for stories already shown
        val storyDuration = 15000
        // With active index 2 and progress 4000, bar 1 gets 15000, bar 2 gets 4000 and bar 3 gets
        // 0, so only the active bar shows the live value.
        binding.progressBar.setProgress(
            when {
                position < activeItemPosition -> storyDuration
                position > activeItemPosition -> 0
                else -> progress
            }
        )
    }

}
