/*
 * Binds an ICONS bonus into the base item layout on a white rounded background, with the plain
 * subtitle hidden and a nested list of title icons.
 */
package kg.beeline.odp.ui.tariff.businessbonus.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import kg.beeline.core.utils.gone
import kg.beeline.data.models.business_bonus.BusinessBonusContent
import kg.beeline.odp.R
import kg.beeline.odp.databinding.ItemBasePowerBinding

class IconsBusinessBonusVH(private val binding: ItemBasePowerBinding) :
    BaseBusinessBonusViewHolder(binding) {
    fun bind(bonus: BusinessBonusContent) {
        // Set on every bind, before setupBaseViews fills the base views.
        binding.root.setBackgroundResource(R.drawable.bg_rounded_white_12dp)
        setupBaseViews(binding, bonus)
        // In the adapter shown, this holder is made only for ICONS_ITEM rows, so no branch shows
        // the subtitle again.
        binding.tvSubtitle.gone()
        binding.tvTitleSubtitle.text = bonus.title.subtitle
        // A new icon adapter is made on each bind; with null icons rvIcons is left as it was.
        bonus.title.icons?.let {
            val rv = BusinessBonusTitleIconsRV()
            binding.rvIcons.adapter = rv
            rv.setData(it)
        }
    }

    companion object {
        fun create(parent: ViewGroup): IconsBusinessBonusVH =
            IconsBusinessBonusVH(
                ItemBasePowerBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
    }
}
