/*
 * Shows a promotion card whose rows and buttons depend on the subscription state. setPromotion
 * first hides every managed child, then maps the tariff flag and promotion fields to a
 * YandexPromotionState, and then reveals only the views for that state. The host stores click
 * callbacks through the three setters. Listeners read those callbacks only when tapped, so the
 * setters may be called before or after setPromotion.
 */
package kg.beeline.odp.ui.tariff.promotions

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import kg.beeline.core.utils.color
import kg.beeline.core.utils.getQuantityString
import kg.beeline.core.utils.gone
import kg.beeline.core.utils.setIsVisible
import kg.beeline.core.utils.setOnClick
import kg.beeline.core.utils.visible
import kg.beeline.data.models.YandexPromotion
import kg.beeline.odp.R
import kg.beeline.odp.databinding.CustomYandexPromotionBinding

/**
 * The AttributeSet parameter is non-null, so this view is built through layout inflation; Kotlin
 * code cannot pass a null set.
 */
class CustomYandexPromotionView(context: Context, attrs: AttributeSet) :
    ConstraintLayout(context, attrs) {

    /**
     * Inflating with attachToRoot set to true makes the layout's children direct children of this
     * ConstraintLayout.
     */
    private val binding =
        CustomYandexPromotionBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Every view that setPromotion may reveal must be in this list. clearCustomView hides only
     * these views, so a view left out would stay visible when the state changes.
     */
    private fun getViews() = listOf(
        binding.divider,
        binding.divider2,
        binding.tvDuration,
        binding.tvDurationLabel,
        binding.tvAccountLabel,
        binding.tvAccount,
        binding.tvSubscriptionLabel,
        binding.tvPromotionStatus,
        binding.tvSubscriptionStatus,
        binding.btnAction,
        binding.btnSuperTariffs,
        binding.btnPromotionSubscriptionManagement
    )

    private val requireContext get() = binding.root.context

    /**
     * Each callback stays null until its setter runs, and the click handlers use safe calls, so a
     * tap with no callback set does nothing.
     */
    private var activateButtonClick: (() -> Unit)? = null

    /**
     * This callback receives the promotion's login, which may be null.
     */
    private var manageButtonClick: ((String?) -> Unit)? = null

    private var superTariffsButtonClick: (() -> Unit)? = null

    fun setActivateButtonClick(action: () -> Unit) {
        activateButtonClick = action
    }

    fun setManageButtonClick(action: (String?) -> Unit) {
        manageButtonClick = action
    }

    fun setSuperTariffsButtonClick(action: () -> Unit) {
        superTariffsButtonClick = action
    }

    private fun showPromotionStatus(@ColorRes textColor: Int, @StringRes label: Int) {
        binding.tvPromotionStatus.setText(label)
        binding.tvPromotionStatus.setTextColor(requireContext.color(textColor))
        binding.tvPromotionStatus.visible()
    }

    /**
     * The label is always shown, but the value is shown only when a login exists. With a null
     * login, the "account" label appears with no value beside it.
     */
    private fun showAccount(promotion: YandexPromotion) {
        binding.tvAccount.text = promotion.yandexLogin
        binding.tvAccount.setIsVisible(promotion.yandexLogin != null)
        binding.tvAccountLabel.visible()
    }

    /**
     * A null day count becomes 0, so the zero plural form is shown instead of hiding the row.
     */
    private fun showDuration(promotion: YandexPromotion) {
        binding.tvDuration.text = requireContext.getQuantityString(
            R.plurals.available_days,
            promotion.yandexTrialExpiryDays ?: 0
        )
        binding.tvDuration.visible()
        binding.tvDurationLabel.visible()
    }

    private fun showSubscriptionStatus(@ColorRes textColor: Int, @StringRes status: Int) {
        binding.tvSubscriptionStatus.setTextColor(requireContext.color(textColor))
        binding.tvSubscriptionStatus.text = requireContext.getString(status)
        binding.tvSubscriptionStatus.visible()
        binding.tvSubscriptionLabel.visible()
    }

    /**
     * The order of the branches matters. A disconnected tariff wins over every other field, and an
     * explicitly uncharged tariff wins over any subscription string. For example, with a connected
     * tariff, isTariffCharged null and state "EXPIRED", the result is Expired.
     */
    fun setPromotion(promotion: YandexPromotion, tariffConnected: Boolean) {
        // Clearing first stops views from an earlier state staying visible after a new state is
        // set.
        clearCustomView()

        when {
            !tariffConnected ->
                YandexPromotionState.Undefined

            // Comparing against false means a null charge flag falls through to the subscription
            // checks.
            promotion.isTariffCharged == false ->
                YandexPromotionState.ReplenishBalance

            promotion.subscriptionState == "EXPIRED" ->
                YandexPromotionState.Expired

            promotion.subscriptionState == "ACTIVATED" ->
                YandexPromotionState.Activated

            promotion.subscriptionState == "NOT_ACTIVATED" ->
                YandexPromotionState.NotActivated

            // The raw "UNDEFINED" value is shown as not activated. Only unrecognised strings fall
            // through to the Undefined state.
            promotion.subscriptionState == "UNDEFINED" ->
                YandexPromotionState.NotActivated

            else -> YandexPromotionState.Undefined
        }.run {
            when (this) {
                YandexPromotionState.Activated -> {
                    binding.divider.visible()
                    showSubscriptionStatus(R.color.blue, R.string.activated)
                    showDuration(promotion)
                    showAccount(promotion)
                    // The listener is rebound on each call, so a tap passes the login from the
                    // most recent promotion.
                    binding.btnPromotionSubscriptionManagement.setOnClick { manageButtonClick?.invoke(promotion.yandexLogin) }
                    binding.btnPromotionSubscriptionManagement.visible()
                    binding.divider2.visible()
                }

                YandexPromotionState.NotActivated -> {
                    binding.divider.visible()
                    showSubscriptionStatus(R.color.red, R.string.not_activated)
                    showDuration(promotion)

                    binding.btnAction.setOnClick { activateButtonClick?.invoke() }
                    binding.btnAction.visible()
                }

                YandexPromotionState.Expired -> {
                    binding.divider.visible()
                    // An expired trial still shows the not-activated status, with an extra line
                    // saying the trial period has ended.
                    showSubscriptionStatus(R.color.red, R.string.not_activated)
                    showDuration(promotion)
                    showAccount(promotion)
                    showPromotionStatus(R.color.textColorPrimary, R.string.trial_period_expired)

                    binding.btnSuperTariffs.setOnClick { superTariffsButtonClick?.invoke() }
                    binding.btnSuperTariffs.visible()

                    binding.divider2.visible()
                }

                // There is no action button in this state. The card shows only the status and the
                // low-balance message.
                YandexPromotionState.ReplenishBalance -> {
                    binding.divider.visible()
                    showSubscriptionStatus(R.color.red, R.string.not_activated)

                    showAccount(promotion)
                    showDuration(promotion)
                    showPromotionStatus(R.color.red, R.string.not_enough_balance)
                    binding.divider2.visible()
                }

                // After the clear, nothing is revealed here, so the card shows no rows or buttons.
                YandexPromotionState.Undefined -> {

                }
            }
        }
    }

    private fun clearCustomView() {
        getViews().forEach { view -> view.gone() }
    }

}
