/*
 * Core events that carry three fetched results: the participation flag, the ratings response, and
 * the response returned after the selected cards are sent.
 */
package kg.beeline.odp.model.event

import kg.beeline.core.model.event.CoreEvent
import kg.beeline.data.models.card_boom.CardBoomRatingsResponse
import kg.beeline.data.models.card_boom.CardBoomResponse

sealed class CardBoomEvent : CoreEvent {
    class OnFetchParticipationStatus(val fetchParticipationStatus: Boolean) : CardBoomEvent()
    class OnFetchRatings(val fetchRatings: CardBoomRatingsResponse) : CardBoomEvent()
    class OnSendSelectedCards(val cards: CardBoomResponse) : CardBoomEvent()
}
