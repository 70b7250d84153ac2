/*
 * Shows a plain tariff-banner component: title, optional subtitle and icon, on a card that opens
 * the component's link when tapped. bind resets the title to null before setting it, so a recycled
 * row never keeps an earlier item's title.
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
import kg.beeline.odp.databinding.ItemTariffComponentBinding

class ComponentVH(private val binding: ItemTariffComponentBinding) :
    RecyclerView.ViewHolder(binding.root) {
    fun bind(component: TariffComponent) {
        // The subtitle is hidden only when it is null, so an empty string still leaves the view
        // visible.
        binding.textBannerSubtitle.setIsVisible(component.entity.subtitle != null)

        binding.textBannerTitle.text = null
        component.entity.title?.let {
            binding.textBannerTitle.text = it
        }
        component.entity.subtitle?.let {
            binding.textBannerSubtitle.text = it
        }
        // The icon and its fullUrl can each be null. Either one being null clears the image.
        binding.imageBannerIcon.loadImage(component.entity.icon?.fullUrl)


        // A null link makes the tap do nothing.
        binding.cardViewBanner.setOnClick {
            component.entity.link?.let {
                binding.root.context.openUrlInBrowser(it)
            }
        }
        // The card is always shown, whatever the entity holds.
        binding.cardViewBanner.setIsVisible(true)
    }

    companion object {
        fun create(parent: ViewGroup): ComponentVH {
            return ComponentVH(
                ItemTariffComponentBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ), parent, false
                )
            )
        }
    }
}
