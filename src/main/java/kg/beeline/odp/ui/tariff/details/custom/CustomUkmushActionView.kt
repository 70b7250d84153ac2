/*
 * Shows a TV service card with a title, subtitle, icon, channel count, up to two channel icons and
 * an action button, all filled by setData from a Ukmush model. The host registers its callbacks
 * through setOnActivateClick and setOnSecondaryClick. These are read only when the button is
 * clicked, so they can be set before or after setData.
 */
package kg.beeline.odp.ui.tariff.details.custom

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import kg.beeline.core.utils.color
import kg.beeline.core.utils.loadImage
import kg.beeline.core.utils.openUrlInBrowser
import kg.beeline.core.utils.setIsVisible
import kg.beeline.core.utils.setOnClick
import kg.beeline.core.utils.visible
import kg.beeline.data.models.tariff.Ukmush
import kg.beeline.odp.R
import kg.beeline.odp.databinding.CustomUkmushActionViewBinding

class CustomUkmushActionView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    companion object {
        const val UKMUSH_DEEPLINK = "beelinekgtv://"
    }

    /**
     * Either callback may never be set, so the click handler checks isInitialized first and skips
     * an unset one instead of throwing.
     */
    private lateinit var onActivateClick: () -> Unit

    private lateinit var onSecondaryClick: () -> Unit

    private val binding = CustomUkmushActionViewBinding.inflate(LayoutInflater.from(context), this, true)

    private fun requireContext(): Context = binding.root.context

    fun setData(ukmush: Ukmush, isUkmushConnected: Boolean, isTariffConnected: Boolean) {
        ukmush.title?.let { binding.tvTitle.text = it }
        ukmush.subtitle?.let { binding.tvSubtitle.text = it }
        ukmush.icon?.let { binding.icTv.loadImage(it.fullUrl) }
        val button = ukmush.button
        // A connected service shows the primary text and an unconnected one the secondary text. A
        // null button or text leaves the earlier label in place.
        val buttonText = if (isUkmushConnected) button?.primary_button_text else button?.secondary_button_text
        binding.tvCountContainer.setIsVisible(ukmush.channel?.count != null)
        ukmush.channel?.count?.let { binding.tvCount.text = it.toString() }

        // Only the first two icons are used, so a list with one icon fills just the first image
        // view.
        if (ukmush.channel?.icons?.isNotEmpty() == true) {
            val firstChannelIcon = ukmush.channel?.icons?.get(0)
            val secondChannelIcon = ukmush.channel?.icons?.getOrNull(1)
            firstChannelIcon?.let {
                binding.ivFirstChannel.loadImage(it.fullUrl)
                binding.ivFirstChannel.visible()
            }
            secondChannelIcon?.let {
                binding.ivSecondChannel.loadImage(it.fullUrl)
                binding.ivSecondChannel.visible()
            }
        }

        buttonText?.let { binding.btnAction.text = it }
        binding.btnAction.setTextColor(requireContext().color(R.color.textColorPrimary))
        binding.btnAction.setBackgroundColor(requireContext().color(R.color.yellow))


        // The button is shown only while the tariff is connected. The click handler uses the flags
        // passed to this setData call.
        binding.btnAction.setIsVisible(isTariffConnected)
        binding.btnAction.setOnClick {
            if (isUkmushConnected) {
                // An ACTION_VIEW intent for the action link is tried first. If startActivity
                // throws, the link opens in the browser instead, and a null link skips that
                // fallback.
                try {
                    binding.btnAction.context.startActivity(Intent(Intent.ACTION_VIEW).apply {
                        this.data = Uri.parse(ukmush.button?.action_link)
                    })
                } catch (e: Exception) {
                    ukmush.button?.action_link?.let { requireContext().openUrlInBrowser(it) }
                }
                // The secondary callback runs after either way of opening the link.
                if (::onSecondaryClick.isInitialized) {
                    onSecondaryClick.invoke()
                }
            } else if (::onActivateClick.isInitialized && isTariffConnected) {
                onActivateClick.invoke()
            }
        }
    }

    fun setOnActivateClick(function: () -> Unit) {
        onActivateClick = function
    }

    fun setOnSecondaryClick(function: () -> Unit) {
        onSecondaryClick = function
    }
}
