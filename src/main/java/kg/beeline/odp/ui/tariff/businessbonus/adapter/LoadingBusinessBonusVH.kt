/*
 * Binds a bonus whose code is not yet among the current bonuses into the loading item, which wraps
 * the shared base views. The background depends on type: YANDEX gets its stroked drawable and
 * every other type the white rounded one. ICONS bonuses also swap the subtitle for the title
 * subtitle and icon list. Each bind sets the subtitle, title subtitle and icon adapter in one
 * branch or the other, so a reused row carries no old content.
 */
package kg.beeline.odp.ui.tariff.businessbonus.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import kg.beeline.core.utils.gone
import kg.beeline.core.utils.visible
import kg.beeline.data.models.business_bonus.BusinessBonusContent
import kg.beeline.data.models.business_bonus.BusinessBonusType
import kg.beeline.odp.R
import kg.beeline.odp.databinding.ItemPowerLoadingBinding

class LoadingBusinessBonusVH(private val binding: ItemPowerLoadingBinding) :
    BaseBusinessBonusViewHolder(binding) {

    fun bind(bonus: BusinessBonusContent) {
        setupBaseViews(binding.viewBase, bonus)
        // Chosen on each bind because this holder serves pending rows of any type; e.g. a pending
        // YANDEX bonus and a pending COMMON one share this layout.
        binding.root.setBackgroundResource(
            if (bonus.type == BusinessBonusType.YANDEX) R.drawable.bg_yandex_stroke
            else R.drawable.bg_rounded_white_12dp
        )
        if (bonus.type == BusinessBonusType.ICONS) {
            binding.viewBase.run {
                tvSubtitle.gone()
                tvTitleSubtitle.text = bonus.title.subtitle
                bonus.title.icons?.let {
                    val rv = BusinessBonusTitleIconsRV()
                    rvIcons.adapter = rv
                    rv.setData(it)
                }
            }
        } else {
            // Other types show the subtitle again and clear the title subtitle and icons left by
            // an earlier ICONS row.
            binding.viewBase.run {
                tvSubtitle.visible()
                tvTitleSubtitle.text = ""
                rvIcons.adapter = null
            }
        }
    }

    companion object {
        /**
         * Inflated without attaching to parent; RecyclerView adds the view itself.
         */
        fun create(parent: ViewGroup): LoadingBusinessBonusVH {
            val binding = ItemPowerLoadingBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return LoadingBusinessBonusVH(binding)
        }
    }
}
