/*
 * Promotion state; the false default for isTariffCharged applies only when Kotlin callers omit
 * that argument.
 */
package kg.beeline.data.models

data class UkmushPromotion(
    val isTariffCharged: Boolean? = false,
    val spbTvLogin: String?,
    val subscriptionState: String,
    val spbTvTrialExpiryDays: Int?,
    val isSpbTvTrialActivated: Boolean?
)
