/*
 * Defines five singleton states for a promotion, matched exhaustively in when expressions.
 */
package kg.beeline.odp.ui.tariff.promotions

sealed class PromotionState {
    object Activated: PromotionState()

    object NotActivated: PromotionState()

    object Expired: PromotionState()

    object ReplenishBalance: PromotionState()

    object Undefined: PromotionState()
}
