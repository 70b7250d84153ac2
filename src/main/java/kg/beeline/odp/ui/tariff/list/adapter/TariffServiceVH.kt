/*
 * Binds one TariffProperty into a row with an optional strip of title icons, a value line, a title
 * line and a block of strikethrough, new and yellow values. Each part is hidden when its text or
 * list is null or empty. When any of the three extra values is present, the value line gets a " +"
 * suffix. In night theme both main lines turn white.
 */
package kg.beeline.odp.ui.tariff.list.adapter

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kg.beeline.core.utils.color
import kg.beeline.core.utils.setIsVisible
import kg.beeline.data.models.tariff.TariffProperty
import kg.beeline.odp.R
import kg.beeline.odp.databinding.ItemTariffServiceBinding

class TariffServiceVH(val binding: ItemTariffServiceBinding) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun create(parent: ViewGroup): TariffServiceVH {
            val binding =
                ItemTariffServiceBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return TariffServiceVH(binding)
        }
    }

    fun bind(tariffProperty: TariffProperty, isNightTheme: Boolean) {
        if (tariffProperty.title_icons != null) {
            // A new PowerTitleIconsRV is built on each bind. When title_icons is null, the earlier
            // adapter stays attached, but the list is hidden on the next line.
            binding.rvIcons.adapter = PowerTitleIconsRV().also { rv ->
                rv.setData(tariffProperty.title_icons ?: emptyList())
            }
        }
        binding.rvIcons.setIsVisible(!tariffProperty.title_icons.isNullOrEmpty())
        binding.tvTitle.apply {
            // A null value leaves the old text in place, but the next line then hides the view.
            tariffProperty.value?.let { text = it }
            setIsVisible(!tariffProperty.value.isNullOrEmpty())
        }
        binding.tvSub.apply {
            tariffProperty.title?.let { text = it }
            setIsVisible(!tariffProperty.title.isNullOrEmpty())
        }

        // True when at least one of the strikethrough, new or yellow values is non-empty.
        val hasStrikethrough = !tariffProperty.strikethrough_value.isNullOrEmpty() ||
                !tariffProperty.new_value.isNullOrEmpty() ||
                !tariffProperty.yellow_value.isNullOrEmpty()
        binding.containerStrikethrough.setIsVisible(hasStrikethrough)

        if (hasStrikethrough) {
            // Example: a value of "10 GB" is shown as "10 GB +".
            if (!tariffProperty.value.isNullOrEmpty())
                binding.tvTitle.append(" +")
            binding.tvStrikethrough.apply {
                setIsVisible(!tariffProperty.strikethrough_value.isNullOrEmpty())
                text = tariffProperty.strikethrough_value
                // The flag is OR-ed in, so other paint flags are kept and setting it again on a
                // later bind changes nothing.
                paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            }
            binding.tvNewValue.apply {
                setIsVisible(!tariffProperty.new_value.isNullOrEmpty())
                text = tariffProperty.new_value
            }
            binding.tvYellowText.apply {
                setIsVisible(!tariffProperty.yellow_value.isNullOrEmpty())
                text = tariffProperty.yellow_value
            }
        }

        if (isNightTheme) {
            binding.tvSub.setTextColor(itemView.context.color(R.color.white))
            binding.tvTitle.setTextColor(itemView.context.color(R.color.white))
        }
    }
}
