/*
 * Base holder for bonus rows whose layouts contain the shared ItemBasePowerBinding block.
 * Subclasses call setupBaseViews to fill its title, subtitle and icon from a BusinessBonusContent.
 */
package kg.beeline.odp.ui.tariff.businessbonus.adapter

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import kg.beeline.core.utils.loadImage
import kg.beeline.data.models.business_bonus.BusinessBonusContent
import kg.beeline.odp.databinding.ItemBasePowerBinding

abstract class BaseBusinessBonusViewHolder(binding: ViewBinding) :
    RecyclerView.ViewHolder(binding.root) {
    fun requireContext(): Context = itemView.context

    fun ItemBasePowerBinding.setupBaseViews(bonus: BusinessBonusContent) {
        tvTitle.text = bonus.title.text
        // The subtitle is blanked first so that a recycled row never keeps the previous bonus's
        // text when subtitle is null.
        tvSubtitle.text = ""
        bonus.subtitle?.let {
            tvSubtitle.text = it
        }
        icTv.loadImage(bonus.icon.fullUrl)
    }

    @JvmName("setupBaseViewsOf")
    fun setupBaseViews(binding: ItemBasePowerBinding, bonus: BusinessBonusContent) = binding.setupBaseViews(bonus)
}
