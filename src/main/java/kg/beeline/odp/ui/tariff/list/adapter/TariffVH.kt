/*
 * Binds one Tariff into a card with its title, price, " / duration" text, an optional card image,
 * a nested list of properties, and an offer label with a card stroke. Tapping the item container
 * hands the tariff to the TariffClickListener. The nested TariffServicesRV belongs to this holder
 * and is reused, so a rebind only swaps its data and theme flag.
 */
package kg.beeline.odp.ui.tariff.list.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kg.beeline.core.utils.color
import kg.beeline.core.utils.gone
import kg.beeline.core.utils.loadImage
import kg.beeline.core.utils.setIsVisible
import kg.beeline.core.utils.setOnClick
import kg.beeline.core.utils.toDp
import kg.beeline.core.utils.visible
import kg.beeline.data.models.tariff.Tariff
import kg.beeline.odp.R
import kg.beeline.odp.databinding.ItemTariffBinding

class TariffVH(
    private val binding: ItemTariffBinding,
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun create(parent: ViewGroup): TariffVH {
            val binding =
                ItemTariffBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return TariffVH(binding)
        }
    }

    /**
     * There is one adapter per holder, and it is set on servicesRV again on each bind.
     */
    private val adapter = TariffServicesRV()
    fun bind(tariff: Tariff, listener: TariffClickListener, isNightTheme: Boolean) {
        binding.flItemContainer.setOnClick {
            listener.onTariffClick(tariff)
        }
        binding.title.text = tariff.title
        binding.price.text = tariff.price
        binding.duration.text = " / ${tariff.duration}"

        binding.servicesRV.adapter = adapter
        adapter.setData(tariff.properties.orEmpty(), isNightTheme)

        // If card_image or its fullUrl is null, the image view is gone. Otherwise the image is
        // loaded and shown.
        tariff.card_image?.fullUrl?.let {
            binding.cardImage.apply {
                loadImage(it)
                visible()
            }
        } ?: binding.cardImage.gone()

        setupOfferHighlight(tariff)

        if (isNightTheme) {
            val color = itemView.context.color(R.color.white)
            binding.title.setTextColor(color)
            binding.price.setTextColor(color)
        }
    }

    private fun setupOfferHighlight(tariff: Tariff) {
        // offerId takes precedence over highlight_text, so a tariff with both shows the best-offer
        // string.
        when {
            tariff.offerId != null -> {
                binding.offerLabel.setText(R.string.best_offer_for_you)
                binding.root.strokeWidth = 2.toDp()
                binding.offerLabel.setIsVisible(true)
            }
            tariff.highlight_text != null -> {
                binding.offerLabel.text = tariff.highlight_text
                binding.root.strokeWidth = 2.toDp()
                binding.offerLabel.setIsVisible(true)
            }
            else -> {
                // Resetting the stroke and label here clears what a recycled holder showed for an
                // earlier tariff.
                binding.root.strokeWidth = 0.toDp()
                binding.offerLabel.setIsVisible(false)
            }
        }
    }
}
