/*
 * Declares the closed set of service-screen events, each a CoreEvent, covering subscription
 * variants, USSD calls, offer connection, bonus balance, trial blocks and status outcomes; being
 * sealed, a when over ServiceEvent can cover every case without an else.
 */
package kg.beeline.odp.model.event

import kg.beeline.core.model.event.CoreEvent
import kg.beeline.data.models.SubscriptionStatus
import kg.beeline.data.models.dashboard.BalanceResponse
import kg.beeline.data.models.dashboard.TrialContent

sealed class ServiceEvent : CoreEvent {
    class ShowVariantsBottomSheet(val status: SubscriptionStatus) : ServiceEvent()
    class CallUssdCommand(val command: String?) : ServiceEvent()
    class ConnectedByCVM(val offerId: Long) : ServiceEvent()
    class SetupBeebonus(val beebonusBalance: BalanceResponse?) : ServiceEvent()
    class ShowTrialBlock(val trial: TrialContent?) : ServiceEvent()
    object Show30DaysTrialBlock: ServiceEvent()
    object ShowDarygerTrialBlock: ServiceEvent()
    object ShowCVMConnectDialog: ServiceEvent()
    object ServiceNotConnected: ServiceEvent()
    object ServiceDeactivationScheduled: ServiceEvent()
    object ConnectionScheduled: ServiceEvent()
    object ServiceNotFound: ServiceEvent()
    object MegogoPasswordSent: ServiceEvent()
    object OnDarygerConnected: ServiceEvent()
    /**
     * Each loading change needs a new instance, since this plain class compares by identity, not
     * by isLoading.
     */
    class DigitalLoaderState(val isLoading: Boolean) : ServiceEvent()
}
