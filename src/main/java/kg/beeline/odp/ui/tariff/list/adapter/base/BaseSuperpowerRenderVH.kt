/*
 * Fills the shared superpower service layout for subclasses: a title parsed from HTML, an optional
 * subtitle, the service icon, and a nested row of title icons shown only when the title has any.
 */
package kg.beeline.odp.ui.tariff.list.adapter.base

import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import kg.beeline.core.utils.loadImage
import kg.beeline.core.utils.setIsVisible
import kg.beeline.data.models.tariff.SuperpowerService
import kg.beeline.odp.databinding.ItemSuperpowerServiceBinding
import kg.beeline.odp.ui.tariff.list.adapter.PowerTitleIconsRV

abstract class BaseSuperpowerRenderVH(private val binding: ItemSuperpowerServiceBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun setupBaseSuperpower(superpower: SuperpowerService) {
        with(binding) {
            // Flag 0 selects HtmlCompat's legacy mode, and a null title text leaves the title
            // empty.
            title.text = superpower.title.text?.let { HtmlCompat.fromHtml(it, 0, null, null) }
            superpower.subtitle?.let { subtitle.text = it }
            subtitle.setIsVisible(superpower.subtitle != null)

            icon.loadImage(superpower.service_icon?.fullUrl)
            // Hidden first because holders are reused: a row without title icons would otherwise
            // keep the previous row's visible icons.
            binding.icons.setIsVisible(false)
            superpower.title.icons?.let {
                val adapter = PowerTitleIconsRV()
                binding.icons.adapter = adapter
                binding.icons.setIsVisible(true)
                adapter.setData(it)
            }
        }
    }

}
