/*
 * Tariff popup events; ShowHomeBlock extends YandexPopupEvent, so it matches there too.
 */
package kg.beeline.odp.ui.tariff.event

import kg.beeline.core.model.event.CoreEvent
import kg.beeline.data.models.HomeActionComponent

sealed class PopupEvent : CoreEvent{

    object FetchContacts : PopupEvent()
    class ShowHomeBlock(val components: ArrayList<HomeActionComponent>) : YandexPopupEvent()

}
