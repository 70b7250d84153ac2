/*
 * Lists the five states that CustomYandexPromotionView's setPromotion picks between to decide
 * which views it shows.
 */
package kg.beeline.odp.ui.tariff.promotions

sealed class YandexPromotionState {
    object Activated: YandexPromotionState()

    object NotActivated: YandexPromotionState()

    object Expired: YandexPromotionState()

    object ReplenishBalance: YandexPromotionState()

    object Undefined: YandexPromotionState()
}
