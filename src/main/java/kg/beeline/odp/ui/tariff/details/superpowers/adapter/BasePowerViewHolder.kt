/*
 * Gives power rows a shared way to fill the base views: setupBaseViews sets the title and
 * description, hides the description when it is null, and loads the icon from its full URL;
 * setupBaseViewsOf exposes the same call as a plain method taking the binding.
 */
package kg.beeline.odp.ui.tariff.details.superpowers.adapter

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import kg.beeline.core.utils.loadImage
import kg.beeline.core.utils.setIsVisible
import kg.beeline.data.models.tariff.Power
import kg.beeline.odp.databinding.ItemBasePowerBinding

/**
 * The rows of the powers lists share the base views of ItemBasePowerBinding: icon, title and
 * description.
 */
abstract class BasePowerViewHolder(binding: ViewBinding) : RecyclerView.ViewHolder(binding.root) {
    fun requireContext(): Context = itemView.context

    fun ItemBasePowerBinding.setupBaseViews(power: Power) {
        tvTitle.text = power.title
        tvSubtitle.text = power.description
        tvSubtitle.setIsVisible(power.description != null)
        icTv.loadImage(power.icon?.fullUrl)
    }

    @JvmName("setupBaseViewsOf")
    fun setupBaseViews(binding: ItemBasePowerBinding, power: Power) = binding.setupBaseViews(power)
}
