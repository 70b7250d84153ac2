/*
 * Closed set of CoreEvent cases; only CheckHappyAvailable carries data, an Int time.
 */
package kg.beeline.odp.ui.event

import kg.beeline.core.model.event.CoreEvent

sealed class HappyDayEvent : CoreEvent {
    object SetHappyDaySuccess : HappyDayEvent()
    object CVMAccepted: HappyDayEvent()
    class CheckHappyAvailable(val time: Int) : HappyDayEvent()
}
