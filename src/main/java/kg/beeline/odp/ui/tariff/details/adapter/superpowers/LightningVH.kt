/*
 * Shows one lightning icon, picking one of four drawables by whether it is enabled and by its size
 * type; create inflates the item layout against the parent without attaching it.
 */
package kg.beeline.odp.ui.tariff.details.adapter.superpowers

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import kg.beeline.odp.R
import kg.beeline.odp.databinding.ItemLightningBinding

class LightningVH(
    private val binding: ItemLightningBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(isLightningEnabled: Boolean, lightningsType: Int) {
        // Types 0 and 1 match LightningsRV.REGULAR and SMALL; any other type falls to the else
        // branch and gets the regular filled icon, even when it is disabled.
        val imageRes = when {
            isLightningEnabled && lightningsType == 0 -> R.drawable.ic_flash_filled_bold_
            !isLightningEnabled && lightningsType == 0 -> R.drawable.ic_superpower_flash_
            isLightningEnabled && lightningsType == 1 -> R.drawable.ic_flash_filled_bold_small
            !isLightningEnabled && lightningsType == 1 -> R.drawable.ic_superpower_flash_small
            else -> R.drawable.ic_flash_filled_bold_
        }
        binding.root.setImageResource(imageRes)
    }

    companion object {
        fun create(parent: ViewGroup): LightningVH {
            val binding = ItemLightningBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return LightningVH(binding)
        }
    }

}
