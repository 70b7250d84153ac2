/*
 * Binds one bonus into the delayed-bonus item, whose shared base views are filled by
 * setupBaseViews. ICONS bonuses hide the plain subtitle and show the title subtitle with a nested
 * icon list, while other types show the subtitle again and clear the title subtitle and icon
 * adapter. create inflates the binding without attaching it to the parent, leaving that to
 * RecyclerView.
 */
package kg.beeline.odp.ui.tariff.businessbonus.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import kg.beeline.core.utils.gone
import kg.beeline.core.utils.visible
import kg.beeline.data.models.business_bonus.BusinessBonusContent
import kg.beeline.data.models.business_bonus.BusinessBonusType
import kg.beeline.odp.databinding.ItemDelayedPowerBinding

class DelayedBusinessBonusVH(private val binding: ItemDelayedPowerBinding) :
    BaseBusinessBonusViewHolder(binding) {

    fun bind(bonus: BusinessBonusContent) {
        setupBaseViews(binding.viewBase, bonus)
        binding.viewBase.run {
            // Both branches set the same three views, so a reused holder keeps nothing from a
            // bonus of the other kind.
            if(bonus.type == BusinessBonusType.ICONS) {
                tvSubtitle.gone()
                tvTitleSubtitle.text = bonus.title.subtitle
                // A new icon adapter is made on each bind; when icons is null this step is skipped
                // and rvIcons is left as it was.
                bonus.title.icons?.let {
                    val rv = BusinessBonusTitleIconsRV()
                    rvIcons.adapter = rv
                    rv.setData(it)
                }
            } else {
                tvSubtitle.visible()
                tvTitleSubtitle.text = ""
                rvIcons.adapter = null
            }
        }
    }

    companion object {
        fun create(parent: ViewGroup): DelayedBusinessBonusVH {
            val binding = ItemDelayedPowerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return DelayedBusinessBonusVH(binding)
        }
    }
}
