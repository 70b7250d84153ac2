/*
 * Binds a Yandex power item: the shared base views come first, then, only when a Yandex state is
 * given, a terms link, an activation button, a subscription management button and a description
 * with an inline logo. Clicks go to the ConnectedPowersListener, and the management button also
 * starts ManageYandexAccountActivity with the state's login. The visibility of both buttons is
 * derived from the state's account and Plus flags.
 */
package kg.beeline.odp.ui.tariff.details.superpowers.adapter

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import kg.beeline.core.utils.openUrlInBrowser
import kg.beeline.core.utils.setIsVisible
import kg.beeline.core.utils.setOnClick
import kg.beeline.data.models.digital_tariff.YandexState
import kg.beeline.data.models.tariff.Power
import kg.beeline.odp.R
import kg.beeline.odp.databinding.ItemYandexPowerBinding
import kg.beeline.odp.ui.tariff.details.superpowers.ManageYandexAccountActivity
import kg.beeline.odp.utils.Utils

class YandexPowerVH(private val binding: ItemYandexPowerBinding) :
    BasePowerViewHolder(binding) {

    companion object {
        const val YANDEX_TERMS = "https://yandex.ru/legal/yandex_plus_conditions/"
        /**
         * Inflates the item layout without attaching it to the parent, because RecyclerView
         * attaches item views itself.
         */
        fun create(parent: ViewGroup) =
            YandexPowerVH(
                ItemYandexPowerBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
    }

    fun bind(power: Power, yandexState: YandexState?, listener: ConnectedPowersListener) {
        setupBaseViews(binding.viewBase, power)

        // Without a state only the base views are set up, and the Yandex-specific views keep
        // whatever they held before.
        if (yandexState == null) return
        with(binding) {
            termsOfUse.text = HtmlCompat.fromHtml(
                termsOfUse.context.getString(R.string.read_terms),
                HtmlCompat.FROM_HTML_MODE_LEGACY,
                null,
                null
            )
            termsOfUse.setOnClick {
                termsOfUse.context.openUrlInBrowser(YANDEX_TERMS)
            }

            btnAction.text = itemView.context.getString(R.string.activate_free)
            btnAction.setOnClick {
                // Account assignment is checked first, so a user with neither an account nor Plus
                // is sent to the account flow. When both flags are true nothing happens, which
                // matches the button being hidden below.
                when {
                    !yandexState.isYandexAccountAssigned -> {
                        listener.onYandexAccountNotAssignedClick()
                    }
                    !yandexState.isYandexPlusActive -> {
                        listener.onYandexNotEnabledClick()
                    }
                }
            }
            btnAction.setIsVisible(
                !yandexState.isYandexAccountAssigned || !yandexState.isYandexPlusActive
            )

            btnSubscriptionManagement.text =
                itemView.context.getString(R.string.subscription_management)
            btnSubscriptionManagement.setOnClick {
                listener.onYandexManageAccountClick()
                ManageYandexAccountActivity.start(requireContext(), yandexState.yandexLogin)
            }
            btnSubscriptionManagement.setIsVisible(yandexState.isYandexPlusActive)

            // If the logo cannot be loaded, the description is left unset, while every view above
            // is already bound.
            val drawable = ContextCompat.getDrawable(requireContext(), R.drawable.yandex_plus_logo)
                ?: return

            val str = SpannableString(requireContext().getString(R.string.yandex_plus_exp))

            // The logo replaces the first character of the text
            val span = ImageSpan(drawable, ImageSpan.ALIGN_BASELINE)
            drawable.setBounds(0, 0, Utils.getDp(100), Utils.getDp(15))
            // The span covers index 0 up to 1, so the yandex_plus_exp string must hold at least
            // one character or setSpan throws.
            str.setSpan(span, 0, "b".length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            description.text = str

        }
    }
}
