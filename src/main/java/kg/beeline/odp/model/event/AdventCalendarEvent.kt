/*
 * Core event with a single object that signals successful participation.
 */
package kg.beeline.odp.model.event

import kg.beeline.core.model.event.CoreEvent

sealed class AdventCalendarEvent: CoreEvent {
    object OnSuccessParticipation : AdventCalendarEvent()
}
