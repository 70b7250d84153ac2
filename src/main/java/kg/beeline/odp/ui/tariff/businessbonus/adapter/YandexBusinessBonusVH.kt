/*
 * Binds a Yandex bonus row: base views first, then, only when yandexState is non-null, the terms
 * link and two buttons. The action button is shown while the account is unassigned or Plus is
 * inactive, and its click routes to the matching listener method. The management button is shown
 * while Plus is active and opens account management with the Yandex login. With a null state those
 * views are left as a previous bind set them.
 */
package kg.beeline.odp.ui.tariff.businessbonus.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import kg.beeline.core.utils.openUrlInBrowser
import kg.beeline.core.utils.setIsVisible
import kg.beeline.core.utils.setOnClick
import kg.beeline.core.utils.gone
import kg.beeline.data.models.business_bonus.BusinessBonusContent
import kg.beeline.data.models.digital_tariff.YandexState
import kg.beeline.odp.R
import kg.beeline.odp.databinding.ItemYandexPowerBinding
import kg.beeline.odp.ui.tariff.details.superpowers.ManageYandexAccountActivity

class YandexBusinessBonusVH(private val binding: ItemYandexPowerBinding) :
    BaseBusinessBonusViewHolder(binding) {

    companion object {

        /**
         * Terms page opened in the browser when the terms text is tapped.
         */
        const val YANDEX_TERMS = "https://yandex.ru/legal/yandex_plus_conditions/"

        fun create(parent: ViewGroup): YandexBusinessBonusVH {
            val binding = ItemYandexPowerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return YandexBusinessBonusVH(binding)
        }
    }

    fun bind(bonus: BusinessBonusContent, yandexState: YandexState?, listener: ConnectedBusinessBonusListener) {
        val itemBaseBinding = binding.viewBase
        //Base
        setupBaseViews(itemBaseBinding, bonus)
        yandexState?.let {
            with(binding) {
                description.gone()
                // The string resource is parsed as HTML in legacy mode.
                termsOfUse.setText(HtmlCompat.fromHtml(termsOfUse.context.getString(R.string.read_terms), HtmlCompat.FROM_HTML_MODE_LEGACY, null, null))
                termsOfUse.setOnClick { termsOfUse.context.openUrlInBrowser(YANDEX_TERMS) }
                btnAction.apply {
                    text = bonus.primaryButton?.title
                    setOnClick {
                        // The unassigned account is checked first. With the account assigned and
                        // Plus active, a click does nothing, but the button is hidden in that
                        // case.
                        if (!yandexState.isYandexAccountAssigned) {
                            listener.onYandexAccountNotAssignedClick()
                        } else if (!yandexState.isYandexPlusActive) {
                            listener.onYandexNotEnabledClick()
                        }
                    }
                    // Visibility matches the click branches. For example, with the account
                    // assigned and Plus inactive, the button shows and calls
                    // onYandexNotEnabledClick.
                    setIsVisible(!yandexState.isYandexAccountAssigned || !yandexState.isYandexPlusActive)
                }
                btnSubscriptionManagement.apply {
                    text = bonus.secondaryButton?.title
                    setOnClick { ManageYandexAccountActivity.start(requireContext(), yandexState.yandexLogin) }
                    setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.yellow))
                    setIsVisible(yandexState.isYandexPlusActive)
                }
            }
        }
    }

}
