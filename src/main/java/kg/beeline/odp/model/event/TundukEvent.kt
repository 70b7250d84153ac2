/*
 * Closed set of outcomes for GRS, Tunduk and face-process requests, each as a success and failure
 * pair, where only GRS success carries its Responses payload.
 */
package kg.beeline.odp.model.event

import kg.beeline.core.model.event.CoreEvent
import kg.beeline.data.models.Responses

sealed class TundukEvent : CoreEvent {

    class GRSRequestSuccessful(val grsResult: Responses) : TundukEvent()
    object GRSRequestFailure : TundukEvent()
    object TundukRequestSuccess : TundukEvent()
    object TundukRequestFailure : TundukEvent()
    object FaceProcessSuccess : TundukEvent()
    object FaceProcessFailure : TundukEvent()

}
