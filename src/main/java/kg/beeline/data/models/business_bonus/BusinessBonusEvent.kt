/*
 * Sealed events for changed bonuses, canceled delayed bonuses, and a conflict carrying its service
 * code.
 */
package kg.beeline.data.models.business_bonus

import kg.beeline.core.model.event.CoreEvent

sealed class BusinessBonusEvent : CoreEvent {
    data object BonusesChanged : BusinessBonusEvent()
    data object DelayedBonusesCanceled : BusinessBonusEvent()

    data class OnConflict(val serviceCode: String) : BusinessBonusEvent()
}
