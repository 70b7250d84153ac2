/*
 * FetchContacts is a payload-free signal; ShowHomeBlock carries a home component and nullable
 * reminders, and extends YandexPopupEvent.
 */
package kg.beeline.odp.model.event

import kg.beeline.core.model.event.CoreEvent
import kg.beeline.data.models.HomeActionComponent
import kg.beeline.data.models.reminder.Reminder

sealed class PopupEvent : CoreEvent {
    object FetchContacts : PopupEvent()

    class ShowHomeBlock(val component: HomeActionComponent, val reminders: List<Reminder>?) :
        YandexPopupEvent()
}
