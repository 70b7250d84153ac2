/*
 * Shows one bonus as a card with no usable actions. The companion factory inflates the item
 * layout, and bind sets a white background, the title and the icon, then hides every button.
 */
package kg.beeline.odp.ui.tariff.bonuskana.account.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import kg.beeline.core.utils.color
import kg.beeline.core.utils.invisible
import kg.beeline.core.utils.gone
import kg.beeline.core.utils.loadImage
import kg.beeline.data.models.bonuskana.Bonus
import kg.beeline.odp.R
import kg.beeline.odp.databinding.ItemBonusConnectedBinding

class DelayedBonusVH(
    private val binding: ItemBonusConnectedBinding
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun create(parent: ViewGroup): DelayedBonusVH {
            val inflater = LayoutInflater.from(parent.context)
            // attachToRoot is false because RecyclerView attaches the item view itself.
            val binding = ItemBonusConnectedBinding.inflate(inflater, parent, false)
            return DelayedBonusVH(binding)
        }
    }

    fun bind(bonus: Bonus) = with(binding) {
        // The background is set on each bind rather than once in create.
        root.setCardBackgroundColor(root.context.color(R.color.white))
        tvTitle.text = bonus.title
        ivIcon.loadImage(bonus.image.fullUrl)

        // The primary and secondary buttons use invisible, while the info button below uses gone,
        // so the two kinds are hidden differently.
        btnPrimary.invisible()
        btnSecondary.invisible()
        btnInfo.gone()
    }

}
