/*
 * Core events: refresh the image of one document side, go to the next page, succeed with an
 * optional type, or report a BilimStatus.
 */
package kg.beeline.odp.model.event

import kg.beeline.core.model.event.CoreEvent
import kg.beeline.data.models.bilim.BilimStatus
import kg.beeline.data.models.personification.DocSide

sealed class BilimEvent : CoreEvent {
    class UpdateImage(val side: DocSide) : BilimEvent()
    object GoNextPage : BilimEvent()
    class GoSuccess(val type: String?) : BilimEvent()
    class Status(val status: BilimStatus) : BilimEvent()
}
