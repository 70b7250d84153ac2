/*
 * Renders a superpower service row in the tariff list through the base holder's shared setup. It
 * then hides the switch and shows the icon, so the row is shown without a switch.
 */
package kg.beeline.odp.ui.tariff.list.adapter.view_holder

import android.view.LayoutInflater
import android.view.ViewGroup
import kg.beeline.core.utils.gone
import kg.beeline.core.utils.visible
import kg.beeline.data.models.tariff.SuperpowerService
import kg.beeline.odp.databinding.ItemSuperpowerServiceBinding
import kg.beeline.odp.ui.tariff.list.adapter.base.BaseSuperpowerRenderVH

class TariffListSuperpowerVH(private val binding: ItemSuperpowerServiceBinding) :
    BaseSuperpowerRenderVH(binding) {

    /**
     * A value that is not a SuperpowerService skips the setup, but the switch and icon visibility
     * are still set.
     */
    fun bind(superpower: Any?) {
        (superpower as? SuperpowerService)?.let { setupBaseSuperpower(it) }

        binding.scSwitch.gone()
        binding.icon.visible()
    }

    companion object {
        fun create(parent: ViewGroup): TariffListSuperpowerVH {
            val binding = ItemSuperpowerServiceBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return TariffListSuperpowerVH(binding)
        }
    }
}
