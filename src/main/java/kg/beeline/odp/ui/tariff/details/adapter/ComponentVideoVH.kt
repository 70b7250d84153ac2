/*
 * Shows a video-banner component with title, subtitle, icon and a tappable card, in the same way
 * as ComponentVH but bound to the video layout. Any component type the adapter does not recognise
 * ends up here.
 */
package kg.beeline.odp.ui.tariff.details.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kg.beeline.core.utils.loadImage
import kg.beeline.core.utils.openUrlInBrowser
import kg.beeline.core.utils.setIsVisible
import kg.beeline.core.utils.setOnClick
import kg.beeline.data.models.TariffComponent
import kg.beeline.odp.databinding.ItemTariffComponentVideoBinding

class ComponentVideoVH(private val binding: ItemTariffComponentVideoBinding) :
    RecyclerView.ViewHolder(binding.root) {
    fun bind(component: TariffComponent) {
        // Cleared first so a recycled row with a null title shows nothing, not the previous item's
        // text.
        binding.textVideoBannerTitle.text = null
        component.entity.title?.let {
            binding.textVideoBannerTitle.text = it
        }
        // Unlike ComponentVH, an empty subtitle also hides the view, not only a null one.
        binding.textVideoBannerSubtitle.setIsVisible(!component.entity.subtitle.isNullOrEmpty())
        component.entity.subtitle?.let {
            binding.textVideoBannerSubtitle.text = it
        }
        // The icon and its fullUrl can each be null. Either one being null clears the image.
        binding.imageVideoBannerIcon.loadImage(component.entity.icon?.fullUrl)

        // The tap opens the link in a browser, or does nothing when the link is null.
        binding.cardViewVideoBanner.setOnClick {
            component.entity.link?.let {
                binding.root.context.openUrlInBrowser(it)
            }
        }
        binding.cardViewVideoBanner.setIsVisible(true)
    }

    companion object {
        fun create(parent: ViewGroup): ComponentVideoVH {
            return ComponentVideoVH(
                ItemTariffComponentVideoBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ), parent, false
                )
            )
        }
    }
}
