/*
 * Registration events: a success and a failure pair for the passport request, for face processing
 * and for the GRS request, the last carrying its Responses on success.
 */
package kg.beeline.odp.ui.registration.tunduk.event

import kg.beeline.core.model.event.CoreEvent
import kg.beeline.data.models.Responses

sealed class TundukEvent : CoreEvent {
    object TundukRequestSuccess : TundukEvent()
    object TundukRequestFailure : TundukEvent()

    object FaceProcessFailure : TundukEvent()
    object FaceProcessSuccess : TundukEvent()

    object GRSRequestFailure : TundukEvent()
    class GRSRequestSuccessful(val grsResult: Responses) : TundukEvent()
}
