/*
 * Core events: a detailed offer was fetched for a deep link, or an error should be shown.
 */
package kg.beeline.odp.model.event

import kg.beeline.core.model.event.CoreEvent
import kg.beeline.data.models.dashboard.OfferDetailed

sealed class DeeplinkEvent : CoreEvent {
    class OfferFetched(val offer: OfferDetailed) : DeeplinkEvent()
    object ShowError: DeeplinkEvent()
}
