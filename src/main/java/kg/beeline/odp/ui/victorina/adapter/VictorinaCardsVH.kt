/*
 * Holds one card's view, which shows either the front image or the back image.
 */
package kg.beeline.odp.ui.victorina.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import kg.beeline.core.utils.gone
import kg.beeline.core.utils.visible
import kg.beeline.odp.databinding.ItemVictorinaCardBinding

class VictorinaCardsVH(private val binding: ItemVictorinaCardBinding) :
    RecyclerView.ViewHolder(binding.root) {
    companion object {
        fun create(parent: ViewGroup) =
            VictorinaCardsVH(
                ItemVictorinaCardBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
    }

    /**
     * Swaps only when the front is visible, so calling it again on a card already showing the back
     * changes nothing.
     */
    fun showBackSide() {
        if (binding.ivImageFront.isVisible) {
            binding.ivImageFront.gone()
            binding.ivImageBack.visible()
        }
    }

    /**
     * Mirrors showBackSide: it swaps only when the back is visible, so repeat calls leave the
     * front unchanged.
     */
    fun showFrontSide() {
        if (binding.ivImageBack.isVisible) {
            binding.ivImageFront.visible()
            binding.ivImageBack.gone()
        }
    }
}
