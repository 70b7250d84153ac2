/*
 * Fills one recycled body card from a BodyItemConfig. Title, subtitle, icon and rightIcon views
 * have their visibility set on every bind, so a reused card does not keep the previous item's
 * content. The click handler exists only when the item has a url.
 */
package kg.beeline.odp.ui.home.fragment.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kg.beeline.core.utils.loadImage
import kg.beeline.core.utils.setIsVisible
import kg.beeline.core.utils.setOnClick
import kg.beeline.data.models.home.BodyItemConfig
import kg.beeline.odp.databinding.ItemBodyBinding

class BodyVH(private val binding: ItemBodyBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(bodyConfig: BodyItemConfig, onBodyClick: ((url: String) -> Unit)?) {
        bodyConfig.url?.let { url ->
            binding.root.setOnClick { onBodyClick?.invoke(url) }
        }
        // Drops a handler left from the previously bound item, so a card without a url stays
        // unclickable.
        if (bodyConfig.url == null) binding.root.setOnClickListener(null)
        binding.textTitle.setIsVisible(bodyConfig.title != null)
        bodyConfig.title?.let { binding.textTitle.text = it }

        binding.textSubtitle.setIsVisible(bodyConfig.subtitle != null)
        bodyConfig.subtitle?.let { binding.textSubtitle.text = it }

        binding.rightImg.setIsVisible(bodyConfig.rightIcon != null)
        bodyConfig.rightIcon?.let { binding.rightImg.loadImage(it.fullUrl) }

        binding.icon.setIsVisible(bodyConfig.icon != null)
        bodyConfig.icon?.let {
            binding.icon.loadImage(
                it.fullUrl
            )
        }

        // The same rightIcon image also fills imageBackground, so both views show or hide
        // together.
        binding.imageBackground.setIsVisible(bodyConfig.rightIcon != null)
        bodyConfig.rightIcon?.let {
            binding.imageBackground.loadImage(
                it.fullUrl
            )
        }

        // Color.parseColor accepts forms such as "#RRGGBB" and throws IllegalArgumentException on
        // a string it cannot parse.
        bodyConfig.background_color?.let {
            binding.root.setCardBackgroundColor(Color.parseColor(it))
        }

    }

    companion object {

        /**
         * Inflates with attachToRoot false because RecyclerView attaches the item view itself.
         */
        fun create(parent: ViewGroup): BodyVH =
            BodyVH(
                ItemBodyBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
    }
}
