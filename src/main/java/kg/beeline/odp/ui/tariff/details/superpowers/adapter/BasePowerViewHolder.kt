package kg.beeline.odp.ui.tariff.details.superpowers.adapter

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import kg.beeline.core.utils.loadImage
import kg.beeline.core.utils.setIsVisible
import kg.beeline.data.models.tariff.Power
import kg.beeline.odp.databinding.ItemBasePowerBinding
import kg.beeline.odp.ui.tariff.list.adapter.PowerTitleIconsRV

/**
 * The rows of the powers lists share the base views of ItemBasePowerBinding: icon, title with its
 * icons, and subtitle.
 */
abstract class BasePowerViewHolder(binding: ViewBinding) : RecyclerView.ViewHolder(binding.root) {
    fun requireContext(): Context = itemView.context

    fun ItemBasePowerBinding.setupBaseViews(power: Power) {
        tvTitle.text = power.title?.text
        tvSubtitle.text = power.subtitle
        tvSubtitle.setIsVisible(power.subtitle != null)
        power.service_icon?.fullUrl?.let { icTv.loadImage(it) }
        rvIcons.adapter = power.title?.icons?.let { icons -> PowerTitleIconsRV().also { it.setData(icons) } }
    }

    fun setupBaseViews(binding: ItemBasePowerBinding, power: Power) = binding.setupBaseViews(power)
}
