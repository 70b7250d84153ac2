/*
 * Closed set of tariff events that implement CoreEvent, so a `when` over TariffEvent can cover
 * every case without an else branch. Objects are payload-free signals, while classes carry results
 * such as task responses, balances, family members, Yandex and TV states, and promotion lists.
 */
package kg.beeline.odp.model.event

import kg.beeline.core.model.event.CoreEvent
import kg.beeline.data.models.TvStatus
import kg.beeline.data.models.dashboard.BalanceResponse
import kg.beeline.data.models.digital_tariff.YandexState
import kg.beeline.data.models.tariff.FamilyMember
import kg.beeline.data.models.tariff.Promotion
import kg.beeline.data.models.tariff.Tariff
import kg.beeline.data.models.tariff.TaskResponse

sealed class TariffEvent : CoreEvent {

    /**
     * Data objects are single instances with a readable toString, so equality and matching need no
     * payload.
     */
    data object EtnomediaActivated : TariffEvent()

    data object KidsConnected : TariffEvent()

    data object DigitalTariffConnectionFailure : TariffEvent()

    data object DelayedPowersCancelled : TariffEvent()

    data object DelayedBonusesCleared : TariffEvent()

    data object TariffFamilyDeleted : TariffEvent()

    data object TariffByCVMEnabled : TariffEvent()

    data object ShowUndefinedYandexState : TariffEvent()

    data object ShowUndefinedYandexPromotionState : TariffEvent()

    data object BonusesChanged : TariffEvent()

    data object ShowRegularReconnectDialog: TariffEvent()
    data object ShowM2MReconnectDialog: TariffEvent()

    data object TariffFamilyAdminChanged : TariffEvent()

    data object UkmushConnected : TariffEvent()

    data object TariffFamilyMemberLeft : TariffEvent()

    /**
     * Payload events are plain classes, not data classes, so equality is by identity: two events
     * holding the same values are still not equal.
     */
    class HideAllTariffs (val isB2B: Boolean) : TariffEvent()

    class TariffConnecting(val isLoading: Boolean) : TariffEvent()

    class TariffFamilyMemberRemains(val leftovers: List<BalanceResponse>) : TariffEvent()

    class TariffConnected(val info: TaskResponse) : TariffEvent()

    class ServiceEnabled(val info: TaskResponse) : TariffEvent()

    class OnFetchYandexStates(val yandexState: YandexState, val promotions: List<Promotion>) : TariffEvent()

    class OnFetchXMaxStates(val ukmushState: TvStatus, val yandexState: YandexState, val promotions: List<Promotion>) : TariffEvent()

    class ShowUndefinedXMaxState(val promotions: List<Promotion>) : TariffEvent()

    /**
     * A null superpowers list is a separate case from an empty list, and receivers must handle
     * both.
     */
    class DigitalTariffConnected(val superpowers: List<String>?) : TariffEvent()

    class FetchCurrentTariff(val tariff: Tariff) : TariffEvent()

    class TariffFamilyMembersList(val familyMembers: List<FamilyMember>) : TariffEvent()

    class TariffFamilyMembers(val tariff: Tariff, val familyMembers: List<FamilyMember>, val isMain: Boolean) : TariffEvent()

    /**
     * Both superpower events carry the same payload type and differ only by class, so the class
     * alone tells a change from a scheduled one.
     */
    class SuperpowersChanged(val selectedSuperpower: List<String>) : TariffEvent()
    class SuperpowersScheduled(val selectedSuperpower: List<String>) : TariffEvent()
    class YandexDisabled(val isDisabled: Boolean) : TariffEvent()
    class YandexActivated(val isActivated: Boolean) : TariffEvent()
}
