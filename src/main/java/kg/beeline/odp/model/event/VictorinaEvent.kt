/*
 * Closed set of quiz events, where box-send success carries dialog content, failure carries an Int
 * position, and participation success carries nothing.
 */
package kg.beeline.odp.model.event

import kg.beeline.core.model.event.CoreEvent
import kg.beeline.data.models.may24.May24DialogContentContainer

sealed class VictorinaEvent : CoreEvent {
    class OnSendBoxSuccess(
        val sendBox: May24DialogContentContainer
    ) : VictorinaEvent()

    class OnSendBoxError(val position: Int) : VictorinaEvent()
    object OnSuccessParticipation : VictorinaEvent()
}
