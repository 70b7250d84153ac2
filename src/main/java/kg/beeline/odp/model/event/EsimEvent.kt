/*
 * Core event with one object that signals a successful eSIM activation.
 */
package kg.beeline.odp.model.event

import kg.beeline.core.model.event.CoreEvent

sealed class EsimEvent : CoreEvent {
    object ActivateSuccess: EsimEvent()
}
