/*
 * Outcomes and dialog requests from tariff flows, as a sealed hierarchy so a when over TariffEvent
 * can be exhaustive. Objects are bare signals; classes carry task responses, chosen superpower
 * lists, Ukmush or Yandex states and promotion lists.
 */
package kg.beeline.odp.ui.tariff.event

import kg.beeline.core.model.event.CoreEvent
import kg.beeline.data.models.digital_tariff.UkmushState
import kg.beeline.data.models.digital_tariff.YandexState
import kg.beeline.data.models.tariff.Promotion
import kg.beeline.data.models.tariff.TaskResponse

sealed class TariffEvent : CoreEvent {

    class ServiceEnabled(val info: TaskResponse) : TariffEvent()

    class TariffConnected(val info: TaskResponse) : TariffEvent()

    object TariffByCVMEnabled : TariffEvent()

    /**
     * The superpower list is nullable, so receivers must handle null as well as an empty list.
     */
    class DigitalTariffConnected(val superpowers : List<String>?) : TariffEvent()

    object DigitalTariffConnectionFailure : TariffEvent()

    class YandexActivated(val isActivated: Boolean) : TariffEvent()

    class YandexDisabled(val isDisabled: Boolean) : TariffEvent()

    class SuperpowersScheduled(val selectedSuperpower: List<String>) : TariffEvent()

    class SuperpowersChanged(val selectedSuperpower: List<String>) : TariffEvent()

    class TariffConnecting(val isLoading : Boolean) : TariffEvent()

    object DelayedPowersCancelled : TariffEvent()

    object ShowUndefinedPromotionState : TariffEvent()

    object ShowUndefinedYandexPromotionState : TariffEvent()

    object ShowM2MReconnectDialog : TariffEvent()

    object ShowRegularReconnectDialog : TariffEvent()

    object UkmushConnected : TariffEvent()

    class ShowUndefinedXMaxState(val promotions: List<Promotion>) : TariffEvent()

    /**
     * Carries the Ukmush and Yandex states together with the promotions, where OnFetchYandexStates
     * below carries only the Yandex state.
     */
    class OnFetchXMaxStates(val ukmushState : UkmushState, val yandexState : YandexState, val promotions : List<Promotion>) : TariffEvent()

    object ShowUndefinedYandexState : TariffEvent()

    class OnFetchYandexStates(val yandexState: YandexState, val promotions: List<Promotion>) : TariffEvent()

}
