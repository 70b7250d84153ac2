/*
 * Plain bonus row: create inflates ItemPowerBinding, and bind fills the shared base block through
 * the inherited setupBaseViews, then hides the viewSwitch and tvSom views.
 */
package kg.beeline.odp.ui.tariff.businessbonus.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import kg.beeline.core.utils.gone
import kg.beeline.data.models.business_bonus.BusinessBonusContent
import kg.beeline.odp.databinding.ItemPowerBinding

class CommonBusinessBonusVH(
    private val binding: ItemPowerBinding
) : BaseBusinessBonusViewHolder(binding) {

    fun bind(bonus: BusinessBonusContent) {
        binding.viewBase.setupBaseViews(bonus)
        // Both views are hidden on every bind, so this row type never shows them.
        binding.viewSwitch.gone()
        binding.tvSom.gone()
    }

    companion object {
        fun create(parent: ViewGroup): CommonBusinessBonusVH {
            val binding = ItemPowerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return CommonBusinessBonusVH(binding)
        }
    }
}
