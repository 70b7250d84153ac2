/*
 * A ConstraintLayout card that shows the state of a TV trial promotion, built from a
 * UkmushPromotion and a flag saying whether the tariff is connected. Callers register click
 * lambdas through the setters and then call setPromotion. Each call hides every conditional view,
 * derives one of five states from the promotion fields, and reveals only the views that state
 * uses. Each button reads its handler field only when it is tapped, so a setter called after
 * setPromotion still takes effect.
 */
package kg.beeline.odp.ui.tariff.promotions

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.ColorRes
import androidx.constraintlayout.widget.ConstraintLayout
import kg.beeline.core.utils.color
import kg.beeline.core.utils.getQuantityString
import kg.beeline.core.utils.gone
import kg.beeline.core.utils.setIsVisible
import kg.beeline.core.utils.setOnClick
import kg.beeline.core.utils.visible
import kg.beeline.data.models.UkmushPromotion
import kg.beeline.odp.R
import kg.beeline.odp.databinding.CustomUkmushPromotionBinding

class CustomUkmushPromotionView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    /**
     * These handlers stay null until their setter runs; a tap before that does nothing because
     * each is invoked with a safe call.
     */
    private var activateButtonClick: (() -> Unit)? = null
    private var infoButtonClick: (() -> Unit)? = null
    private var manageButtonClick: (() -> Unit)? = null
    private var ukmushServiceButtonClick: (() -> Unit)? = null

    private val binding = CustomUkmushPromotionBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * The label from the layout is captured before any setPromotion call changes it, so
     * NotActivated can restore it after Activated has replaced it with the watch-TV text.
     */
    private val defaultActionText: CharSequence = binding.btnAction.text
    private fun requireContext() = binding.root.context
    /**
     * These are the views that setPromotion may reveal; icInfo is not listed, so it is never
     * hidden. A new conditional view must be added here, or it stays visible from an earlier
     * state.
     */
    private fun getViews() = with(binding) {
        listOf(
            divider, divider2, tvDuration, tvDurationLabel, tvAccountLabel, tvAccount, tvSubscriptionLabel,
            tvPromotionStatus, tvSubscriptionStatus, btnAction, btnSuperTariffs
        )
    }

    fun setInfoButtonClick(action: () -> Unit) {
        infoButtonClick = action
    }

    fun setActivateButtonClick(action: () -> Unit) {
        activateButtonClick = action
    }

    fun setManageButtonClick(action: () -> Unit) {
        manageButtonClick = action
    }

    fun setSuperTariffsButtonClick(action: () -> Unit) {
        ukmushServiceButtonClick = action
    }

    private fun showPromotionStatus(@ColorRes color: Int, resId: Int) {
        binding.tvPromotionStatus.apply {
            setText(resId)
            setTextColor(requireContext().color(color))
            visible()
        }
    }

    private fun showAccount(promotion: UkmushPromotion) {
        binding.tvAccount.apply {
            setText(promotion.spbTvLogin)
            // Only the value is hidden when there is no login; the label below is still shown.
            setIsVisible(promotion.spbTvLogin != null)
        }
        binding.tvAccountLabel.visible()
    }

    private fun showDuration(promotion: UkmushPromotion) {
        binding.tvDuration.apply {
            text = requireContext().getQuantityString(
                R.plurals.available_days,
                promotion.spbTvTrialExpiryDays ?: 0
            )
            visible()
        }
        binding.tvDurationLabel.visible()
    }

    private fun showSubscriptionStatus(@ColorRes color: Int, resId: Int) {
        binding.tvSubscriptionStatus.apply {
            setTextColor(requireContext().color(color))
            text = requireContext().getString(resId)
            visible()
        }
        binding.tvSubscriptionLabel.visible()
    }

    fun setPromotion(promotion: UkmushPromotion, tariffConnected: Boolean) {
        // Resetting first keeps views shown for a previous promotion from lingering when the state
        // changes.
        clearCustomView()
        binding.icInfo.setOnClick { infoButtonClick?.invoke() }
        // The order of checks matters: a disconnected tariff overrides everything. isTariffCharged
        // matches only an explicit false, so a null value falls through to the subscription
        // string. For example, connected, charged null and "EXPIRED" gives Expired. An
        // unrecognised string gives Undefined, which leaves every cleared view hidden.
        val state = when {
            !tariffConnected -> {
                PromotionState.Undefined
            }
            promotion.isTariffCharged == false -> {
                PromotionState.ReplenishBalance
            }
            promotion.subscriptionState == "EXPIRED" -> {
                PromotionState.Expired
            }
            promotion.subscriptionState == "ACTIVATED" -> {
                PromotionState.Activated
            }
            promotion.subscriptionState == "NOT_ACTIVATED" -> {
                PromotionState.NotActivated
            }
            else -> PromotionState.Undefined
        }
        when (state) {
            is PromotionState.Activated -> {
                binding.divider.visible()
                showSubscriptionStatus(R.color.green, R.string.activated)
                showDuration(promotion)
                showAccount(promotion)
                binding.btnAction.apply {
                    text = requireContext().getString(R.string.watch_tv)
                    setOnClick { manageButtonClick?.invoke() }
                    visible()
                }
            }
            is PromotionState.NotActivated -> {
                binding.divider.visible()
                showSubscriptionStatus(R.color.blue, R.string.not_activated)
                showDuration(promotion)
                binding.btnAction.apply {
                    // The default label is restored here because the same button shows the
                    // watch-TV text in the Activated state.
                    text = defaultActionText
                    setOnClick { activateButtonClick?.invoke() }
                    visible()
                }
            }
            is PromotionState.Expired -> {
                binding.divider.visible()
                showSubscriptionStatus(R.color.red, R.string.not_active)
                showDuration(promotion)
                showAccount(promotion)
                showPromotionStatus(R.color.textColorPrimary, R.string.trial_period_expired)
                // Expired is the only state that reveals the super-tariffs button and its second
                // divider.
                binding.btnSuperTariffs.apply {
                    setOnClick { ukmushServiceButtonClick?.invoke() }
                    visible()
                }
                binding.divider2.visible()
            }
            is PromotionState.ReplenishBalance -> {
                binding.divider.visible()
                // ReplenishBalance shows no action button; the red insufficient-balance message
                // takes its place.
                showSubscriptionStatus(R.color.red, R.string.not_active)
                showAccount(promotion)
                showDuration(promotion)
                showPromotionStatus(R.color.red, R.string.not_enough_balance)
                binding.divider2.visible()
            }
            is PromotionState.Undefined -> {
                // nothing
            }
        }
    }

    private fun clearCustomView() {
        // Each view is set to gone rather than invisible, so the layout collapses the space that
        // hidden rows would otherwise take up.
        getViews().forEach {
            it.gone()
        }
    }

}
