/*
 * Binds a connected TV power row: the base views come from the shared setup, and one button
 * changes its label and its click by whether TV is already activated.
 */
package kg.beeline.odp.ui.tariff.details.superpowers.adapter.view_holder

import android.view.LayoutInflater
import android.view.ViewGroup
import kg.beeline.core.utils.setOnClick
import kg.beeline.data.enums.TvEnum
import kg.beeline.data.models.tariff.Power
import kg.beeline.odp.R
import kg.beeline.odp.databinding.ItemTvPowerBinding
import kg.beeline.odp.ui.tariff.details.superpowers.adapter.BasePowerViewHolder
import kg.beeline.odp.ui.tariff.details.superpowers.adapter.ConnectedPowersListener

/**
 * A connected TV power: its button activates the TV package, or once it is active, opens watching.
 */
class TvPowerVH(private val binding: ItemTvPowerBinding) : BasePowerViewHolder(binding) {

    fun bind(power: Power, isTvActivated: Boolean, listener: ConnectedPowersListener) {
        binding.viewBase.setupBaseViews(power)
        // For example, isTvActivated true shows the watch label and calls onUkmushWatchFreeClick;
        // false shows the free activation label and asks for activation with IS_TV_ACTIVATED.
        binding.btnAction.setText(if (isTvActivated) R.string.watch_tv else R.string.activate_free)
        binding.btnAction.setOnClick {
            if (isTvActivated) listener.onUkmushWatchFreeClick()
            else listener.onUkmushActivateClick(TvEnum.IS_TV_ACTIVATED)
        }
    }

    companion object {
        fun create(parent: ViewGroup) = TvPowerVH(
            ItemTvPowerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }
}
