/*
 * Two CoreEvent cases: the balance is too low, or a toast given by an Int value.
 */
package kg.beeline.odp.ui.bonus

import kg.beeline.core.model.event.CoreEvent

sealed class BonusEvent : CoreEvent {
    object NotEnoughBalance : BonusEvent()
    class ShowToast(val string: Int) : BonusEvent()
}
