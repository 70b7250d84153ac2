/*
 * Sealed event type carrying the service code involved in a conflict.
 */
package kg.beeline.data.models.bonuskana

import kg.beeline.core.model.event.CoreEvent

sealed class BonuskanaEvent : CoreEvent {
    data class OnConflict(val serviceCode: String) : BonuskanaEvent()
}
