/*
 * Events the balance screens emit as CoreEvent: a fetched service, error signals that carry no
 * data, and a loading flag for expired-token progress.
 */
package kg.beeline.odp.ui.balance.event

import kg.beeline.core.model.event.CoreEvent
import kg.beeline.data.models.balance.dbmodel.BalanceServices

sealed class BalanceEvent: CoreEvent {
    class OnServiceFetched(val service: BalanceServices): BalanceEvent()
    object FetchOtpRequestError: BalanceEvent()
    object FetchCategoriesExpiredError: BalanceEvent()
    object ExpiredTokenError: BalanceEvent()
    class ResetExpiredTokenProgress(val loading: Boolean): BalanceEvent()
}
