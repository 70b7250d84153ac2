/*
 * Yandex popup events extend PopupEvent rather than CoreEvent directly, so code that handles
 * PopupEvent receives them; each carries Boolean flags or a list of body blocks.
 */
package kg.beeline.odp.model.event

import kg.beeline.data.models.BodyBlock

sealed class YandexPopupEvent : PopupEvent() {
    class ShowAtDigitalTariff(val showAtMyTariff: Boolean) : YandexPopupEvent()
    class ShowNewYandexBS(val isShowed: Boolean) : YandexPopupEvent()
    class ShowBodyBlock(val block: List<BodyBlock>) : YandexPopupEvent()
    class ShowYandexActivateBadge(val isHeader: Boolean, val showAtMyTariff: Boolean) : YandexPopupEvent()
}
