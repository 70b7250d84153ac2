/*
 * Yandex popup events; they subclass PopupEvent, so PopupEvent handlers receive them too, along
 * with ShowHomeBlock.
 */
package kg.beeline.odp.ui.tariff.event

import kg.beeline.data.models.BodyBlock

sealed class YandexPopupEvent : PopupEvent(){

    class ShowNewYandexBS(val isShowed : Boolean) : YandexPopupEvent()
    class ShowYandexActivateBadge(val isHeader : Boolean, val showAtMyTariff : Boolean) : YandexPopupEvent()
    class ShowAtDigitalTariff(val showAtMyTariff: Boolean) : YandexPopupEvent()
    class ShowBodyBlock(val block: List<BodyBlock>) : YandexPopupEvent()

}
