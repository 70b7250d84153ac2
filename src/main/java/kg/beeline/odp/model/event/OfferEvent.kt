/*
 * Single-member sealed CoreEvent; CVMAccepted is a payload-free object.
 */
package kg.beeline.odp.model.event

import kg.beeline.core.model.event.CoreEvent

sealed class OfferEvent : CoreEvent {
    object CVMAccepted : OfferEvent()
}
