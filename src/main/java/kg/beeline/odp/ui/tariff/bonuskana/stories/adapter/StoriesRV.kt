/*
 * Shows one StoryVH per story, copying the given list into its own and redrawing every item on
 * each update.
 */
package kg.beeline.odp.ui.tariff.bonuskana.stories.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kg.beeline.data.models.bonuskana.BonuskanaStories

class StoriesRV : RecyclerView.Adapter<StoryVH>() {

    private val stories = ArrayList<BonuskanaStories>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = StoryVH.create(parent)
    override fun getItemCount() = stories.size
    override fun onBindViewHolder(holder: StoryVH, position: Int) {
        holder.bind(stories[position])
    }

    fun setStories(stories: List<BonuskanaStories>) {
        this.stories.apply {
            clear()
            addAll(stories)
            // Inside apply this call resolves to the adapter, not the list, because ArrayList has
            // no such method.
            notifyDataSetChanged()
        }
    }

}
