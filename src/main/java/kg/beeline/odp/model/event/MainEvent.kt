/*
 * Closed set of CoreEvents for the main flow: data objects request navigation, activity recreation
 * or a payment-status check, and classes carry users, subscription status, dialog content, a
 * code-block version or view visibility flags.
 */
package kg.beeline.odp.model.event

import kg.beeline.core.model.event.CoreEvent
import kg.beeline.data.models.QazCodeVersion
import kg.beeline.data.models.SubscriptionStatus
import kg.beeline.data.models.user.UserModel
import kg.beeline.data.models.victorina.VictorinaDialogContent

sealed class MainEvent : CoreEvent {
    /**
     * A data object gives value equality and a name-based toString; the plain classes below keep
     * identity equality.
     */
    data object SetupM2MNavigation : MainEvent()
    data object NavigateToYandexBlock : MainEvent()
    data object NavigateToDigitalTariffStateScreen : MainEvent()
    data object NoSuchUser : MainEvent()
    data object RecreateActivity : MainEvent()
    data object CheckPaymentStatus : MainEvent()
    class OnUserNotParticipatedInVictorina(val dialogContent: VictorinaDialogContent) : MainEvent()
    /**
     * yandexLogin is nullable, so the receiver must cope with no login.
     */
    class NavigateToManageYandexScreen(
        val yandexLogin: String?,
    ) : MainEvent()
    class OnGetKidsSubscriptionStatus(val kidsStatus: SubscriptionStatus) : MainEvent()

    class SetupSubscriberNavigation(val isB2B: Boolean, val promotePayment: Boolean) : MainEvent()
    class FetchQazCodeBlockVersion(val qazCodeVersion: QazCodeVersion?) : MainEvent()

    class OnFetchPredregState(
        val isViewVisible: Boolean,
        val isViewClickable: Boolean
    ) : MainEvent()

    class UsersFetched(val users: List<UserModel>) : MainEvent()
}
