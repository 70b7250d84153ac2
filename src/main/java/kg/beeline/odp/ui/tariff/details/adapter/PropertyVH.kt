/*
 * Fills one property row with an icon, a title and an optional value in textKey, plus a container
 * of up to three extra values that appears when strikethrough_value, new_value or yellow_value is
 * non-empty.
 */
package kg.beeline.odp.ui.tariff.details.adapter

import android.graphics.Paint

import androidx.recyclerview.widget.RecyclerView

import kg.beeline.core.utils.loadImage
import kg.beeline.core.utils.setIsVisible
import kg.beeline.data.models.tariff.TariffProperty
import kg.beeline.odp.databinding.ItTariffPropertyBinding

class PropertyVH(
    private val binding: ItTariffPropertyBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(property: TariffProperty) {
        binding.imageIcon.loadImage(property.icon?.fullUrl)
        binding.textValue.text = property.title
        val value = property.value?.trim()
        // Visibility depends on the trimmed value, so a value of "  " hides textKey.
        if (!value.isNullOrEmpty()) {
            binding.textKey.setIsVisible(true)
            binding.textKey.text = value
        } else {
            binding.textKey.setIsVisible(false)
        }
        // True when at least one of the three extra values is non-empty; for example, a new_value
        // of "50" alone makes it true, and the container then shows only tvNewValue.
        val isAdditional = !(property.strikethrough_value.isNullOrEmpty()
                && property.new_value.isNullOrEmpty()
                && property.yellow_value.isNullOrEmpty())
        binding.containerStrikethrough.setIsVisible(isAdditional)
        if (isAdditional) {
            // This check uses the untrimmed value and appends " +" after it to join it to the
            // extra values, giving for example "100 +".
            if (!property.value.isNullOrEmpty()) {
                binding.textKey.append(" +")
            }
            binding.tvStrikethrough.apply {
                setIsVisible(!property.strikethrough_value.isNullOrEmpty())
                text = property.strikethrough_value
                // Adds strike-through while keeping the other paint flags.
                paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            }
            binding.tvNewValue.apply {
                setIsVisible(!property.new_value.isNullOrEmpty())
                text = property.new_value
            }
            binding.tvYellowText.apply {
                setIsVisible(!property.yellow_value.isNullOrEmpty())
                text = property.yellow_value
            }
        }
    }

}
