/*
 * Creates and binds story pages: create inflates ItemStoryBinding without attaching it to the
 * parent, since RecyclerView adds item views itself, and bind passes the story image's fullUrl to
 * loadImage on the root view.
 */
package kg.beeline.odp.ui.tariff.bonuskana.stories.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kg.beeline.core.utils.loadImage
import kg.beeline.data.models.bonuskana.BonuskanaStories
import kg.beeline.odp.databinding.ItemStoryBinding

class StoryVH(val binding: ItemStoryBinding) :
    RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun create(parent: ViewGroup) =
            StoryVH(
                ItemStoryBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
    }

    fun bind(story: BonuskanaStories) {
        binding.root.loadImage(story.image.fullUrl)
    }

}
