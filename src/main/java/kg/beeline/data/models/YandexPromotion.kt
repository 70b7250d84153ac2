/*
 * Holds a subscriber's Yandex promotion state; every field except subscriptionState is nullable,
 * so callers must handle absent values.
 */
package kg.beeline.data.models

data class YandexPromotion(
    val isTariffCharged: Boolean? = false,
    val yandexLogin: String?,
    val subscriptionState: String,
    val yandexTrialExpiryDays: Int?,
    val isYandexPlusActive: Boolean?,
)
