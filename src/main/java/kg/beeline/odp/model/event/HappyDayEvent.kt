/*
 * Closed set of CoreEvents: one class carries an Int remaining time, and two payload-free objects
 * signal outcomes.
 */
package kg.beeline.odp.model.event

import kg.beeline.core.model.event.CoreEvent

sealed class HappyDayEvent : CoreEvent {
    class OnFetchHappyDayRemainingTime(val time: Int) : HappyDayEvent()
    object CVMAccepted : HappyDayEvent()
    object SetHappyDaySuccess : HappyDayEvent()
}
