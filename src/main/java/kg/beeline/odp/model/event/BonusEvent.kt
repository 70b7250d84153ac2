/*
 * Core events: show a toast given an Int value, or report a too-low balance.
 */
package kg.beeline.odp.model.event

import kg.beeline.core.model.event.CoreEvent

sealed class BonusEvent : CoreEvent {
    class ShowToast(val string: Int) : BonusEvent()
    object NotEnoughBalance : BonusEvent()
}
