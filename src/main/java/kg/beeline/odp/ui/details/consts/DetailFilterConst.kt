/*
 * Defines the fixed set of filter entries for the details screen, each pairing a DetailsType with
 * the string resource used as its label, and exposes them as one ordered public list.
 */
package kg.beeline.odp.ui.details.consts

import kg.beeline.data.models.details.DetailFilterModel
import kg.beeline.data.models.details.DetailsType
import kg.beeline.odp.R

object DetailFilterConst {
    private val detailShowAll = DetailFilterModel(DetailsType.SHOW_ALL, R.string.show_all)
    private val detailInternet = DetailFilterModel(DetailsType.INTERNET, R.string.internet)
    private val detailOutgoingSMS = DetailFilterModel(DetailsType.MESSAGES, R.string.messages)
    private val detailIncomingSMS =
        DetailFilterModel(DetailsType.INCOME_MESSAGES, R.string.incomingsms)
    private val detailPlanFee = DetailFilterModel(DetailsType.SUBSCRIPTION, R.string.plan_fee)
    private val detailOutgoingCalls = DetailFilterModel(DetailsType.CALLS, R.string.calls)
    private val detailIncomingCalls =
        DetailFilterModel(DetailsType.INCOME_CALLS, R.string.incoming_calls)
    private val detailFill = DetailFilterModel(DetailsType.REFILL, R.string.refill_balance)
    private val detailBalance = DetailFilterModel(DetailsType.BALANCE_KG, R.string.balance)

    /**
     * Show-all is placed first, so in a list built in this order it sits at index 0, followed by
     * the usage categories and then refill and balance.
     */
    val detailFilters = listOf(
        detailShowAll,
        detailInternet,
        detailOutgoingSMS,
        detailIncomingSMS,
        detailPlanFee,
        detailOutgoingCalls,
        detailIncomingCalls,
        detailFill,
        detailBalance
    )
}
