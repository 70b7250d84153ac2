/*
 * Binds one ServiceDetailed to a service card row in a RecyclerView. create inflates the row and
 * wraps its binding, then bind fills every view. Title, subtitle and divider colors come from the
 * service's color strings when present, and otherwise from app color resources. Because rows are
 * recycled, bind resets the image and card background before applying the current service's own.
 */
package kg.beeline.odp.ui.service.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kg.beeline.core.utils.color
import kg.beeline.core.utils.loadImage
import kg.beeline.core.utils.setIsVisible
import kg.beeline.core.utils.setOnClick
import kg.beeline.data.models.dashboard.ServiceDetailed
import kg.beeline.odp.R
import kg.beeline.odp.databinding.ItemServiceBinding

/**
 * Service ViewHolder using ViewBinding
 */
class ServiceVH(private val binding: ItemServiceBinding) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Captured once at construction, so recycled rows can restore the layout's own card color when
     * a service sets none.
     */
    private val defaultCardBackground = binding.root.cardBackgroundColor

    private fun requireContext(): Context = binding.root.context

    fun bind(
        service: ServiceDetailed,
        onServiceClick: ((ServiceDetailed) -> Unit)?,
        onConnectClick: ((ServiceDetailed) -> Unit)?,
    ) {
        binding.title.text = service.title
        binding.description.text = service.slogan
        binding.price.text = service.price
        // The label keeps its previous text when there is nothing to show
        (if (service.isConnected == true) binding.root.context.getString(R.string.connected) else service.card_label)?.let {
            binding.label.text = it
        }
        binding.label.setIsVisible(!service.card_label.isNullOrEmpty() || service.isConnected == true)
        // A duration of "30 days" becomes " / 30 days"; a null or empty duration clears the period
        // text.
        binding.period.text = if (service.duration.isNullOrEmpty()) "" else " / ${service.duration}"

        // Reset first because the holder is reused; without it, an image or color from an earlier
        // service would stay on this card.
        binding.imageView.setImageDrawable(null)
        binding.root.setCardBackgroundColor(defaultCardBackground)
        service.card_background_image?.let {
            binding.imageView.loadImage(it.fullUrl)
        }
        service.card_background_color?.let {
            // Clears the image view before applying the color; Color.parseColor throws on a string
            // it cannot parse.
            binding.imageView.setImageDrawable(null)
            binding.root.setCardBackgroundColor(Color.parseColor(it))
        }
        if (!service.title_color.isNullOrEmpty()) {
            binding.title.setTextColor(Color.parseColor(service.title_color))
            binding.price.setTextColor(Color.parseColor(service.title_color))
        } else {
            binding.title.setTextColor(requireContext().color(R.color.white))
            binding.price.setTextColor(requireContext().color(R.color.lightGray2))
        }
        if (!service.subtitle_color.isNullOrEmpty()) {
            binding.period.setTextColor(Color.parseColor(service.subtitle_color))
            binding.description.setTextColor(Color.parseColor(service.subtitle_color))
        } else {
            binding.period.setTextColor(requireContext().color(R.color.lightGray))
            binding.description.setTextColor(requireContext().color(R.color.lightGray))
        }

        binding.divider.setBackgroundColor(service.divider_color?.takeIf { it.isNotEmpty() }?.let { Color.parseColor(it) }
            ?: requireContext().color(R.color.white10))
        binding.root.setOnClick {
            onServiceClick?.invoke(service)
        }
        // Null flags match neither true nor false, so an unconnected service whose isRecommended
        // is null hides the chevron.
        binding.chevron.setIsVisible((service.isConnected == true) or (service.isRecommended == false))
        // Shown only when isConnected is explicitly false and a connect callback exists; a null
        // isConnected hides it.
        binding.btnConnect.setIsVisible((service.isConnected == false) && (onConnectClick != null))
        binding.btnConnect.setOnClick {
            onConnectClick?.invoke(service)
        }
        // Recommended cards show the price with surrounding whitespace trimmed, replacing the text
        // set above.
        if (service.isRecommended == true) {
            service.price.trim().let {
                binding.price.text = it
            }
        }
    }

    companion object {
        /**
         * Inflates without attaching to parent, since RecyclerView attaches the row itself.
         */
        fun create(parent: ViewGroup): ServiceVH {
            val binding = ItemServiceBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return ServiceVH(binding)
        }
    }
}
