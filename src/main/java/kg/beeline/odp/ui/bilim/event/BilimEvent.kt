/*
 * Closed set of CoreEvent cases: a new status, a next-page step, success with an optional type, or
 * an image update for one document side.
 */
package kg.beeline.odp.ui.bilim.event

import kg.beeline.core.model.event.CoreEvent
import kg.beeline.data.models.bilim.BilimStatus
import kg.beeline.data.models.personification.DocSide

sealed class BilimEvent : CoreEvent {
    class Status(val status: BilimStatus) : BilimEvent()
    object GoNextPage : BilimEvent()
    class GoSuccess(val type: String?) : BilimEvent()
    class UpdateImage(val side: DocSide) : BilimEvent()
}
