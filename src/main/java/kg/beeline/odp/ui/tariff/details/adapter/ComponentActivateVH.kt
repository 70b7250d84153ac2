/*
 * Shows one conditional-banner tariff component as a row with a title, subtitle, icon and one
 * action button. bind first derives a three-way status from whether the tariff and this
 * component's service are connected. That status then sets the button's visibility and text, and
 * decides what taps on the button and on the subtitle do. Most taps go to the ComponentsListener
 * passed in, but a subtitle tap while the service is active opens a browser.
 */
package kg.beeline.odp.ui.tariff.details.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import kg.beeline.core.utils.loadImage
import kg.beeline.core.utils.openUrlInBrowser
import kg.beeline.core.utils.setIsVisible
import kg.beeline.core.utils.setOnClick
import kg.beeline.data.models.TariffComponent
import kg.beeline.odp.databinding.ItemTariffComponentSwitchBinding
import kg.beeline.odp.model.TariffIviStatus

class ComponentActivateVH(private val binding: ItemTariffComponentSwitchBinding) :
    RecyclerView.ViewHolder(binding.root) {
    fun bind(
        component: TariffComponent,
        tariffConnected: Boolean,
        listener: ComponentsListener
    ) {
        // Tariff state is checked first: tariffConnected false gives TARIFFNOTACTIVE whatever
        // isServiceConnected is, while true with false gives SERVICENOTACTIVE.
        val status = when {
            tariffConnected && component.isServiceConnected -> TariffIviStatus.SERVICEACTIVE
            tariffConnected && !component.isServiceConnected -> TariffIviStatus.SERVICENOTACTIVE
            else -> TariffIviStatus.TARIFFNOTACTIVE
        }

        // The title is parsed as legacy-mode HTML, and a null title sets null text, which clears
        // whatever a recycled row showed.
        binding.title.text = component.entity.title?.let { HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY) }
        binding.subtitle.text = component.entity.subtitle

        when (status) {
            TariffIviStatus.TARIFFNOTACTIVE -> {
                binding.btnConnect.setIsVisible(false)
            }
            TariffIviStatus.SERVICENOTACTIVE -> {
                binding.btnConnect.setIsVisible(true)
                binding.btnConnect.text = component.entity.activate_btn_text
            }
            TariffIviStatus.SERVICEACTIVE -> {
                //Tariff and all service is active
                binding.btnConnect.setIsVisible(true)
                binding.btnConnect.text = component.entity.second_btn_text
            }
            else -> {

            }
        }
        // The lambda captures the status and component of this bind, so an active service triggers
        // onBlur and an inactive one triggers enableService. With the tariff off the button is
        // hidden and a tap does nothing.
        binding.btnConnect.setOnClick {
            when (status) {
                TariffIviStatus.SERVICEACTIVE -> listener.onBlur(component)
                TariffIviStatus.SERVICENOTACTIVE -> listener.enableService(component)
                else -> return@setOnClick
            }
        }

        component.entity.icon?.let { imageAsset ->
            binding.icon.loadImage(
                imageAsset.fullUrl
            )
        }

        // The subtitle tap works the other way round from the button: an inactive service calls
        // onBlur. An active one opens connected_banner_url only when it is non-null.
        binding.subtitle.setOnClick {
            when (status) {
                TariffIviStatus.SERVICENOTACTIVE -> listener.onBlur(component)
                TariffIviStatus.SERVICEACTIVE -> component.entity.connected_banner_url?.let { url ->
                    binding.root.context.openUrlInBrowser(
                        url
                    )
                }
                else -> return@setOnClick
            }
        }
    }

    companion object {
        fun create(parent: ViewGroup): ComponentActivateVH {
            return ComponentActivateVH(
                ItemTariffComponentSwitchBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ), parent, false
                )
            )
        }
    }
}
