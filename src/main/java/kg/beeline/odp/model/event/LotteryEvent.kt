/*
 * Closed set of lottery CoreEvents: classes wrap fetched content, amount, tickets, a new-ticket
 * flag, a participation flag or a card, while two objects report connect or disable outcomes; a
 * when over LotteryEvent can be exhaustive.
 */
package kg.beeline.odp.model.event

import kg.beeline.core.model.event.CoreEvent
import kg.beeline.data.models.lottery.LotteryAmount
import kg.beeline.data.models.lottery.LotteryCard
import kg.beeline.data.models.lottery.LotteryContent
import kg.beeline.data.models.lottery.TicketsResponse

sealed class LotteryEvent : CoreEvent {
    class FetchLotteryContent(val lotteryContent: LotteryContent) : LotteryEvent()
    class FetchAmountAndTickets(val lotteryAmount: LotteryAmount) : LotteryEvent()
    class FetchTickets(val tickets: TicketsResponse) : LotteryEvent()
    class FetchNewTickets(val haveNewTickets: Boolean) : LotteryEvent()
    class FetchParticipationStatus(val isLotteryConnected: Boolean) : LotteryEvent()
    class FetchLotteryCard(val lotteryCard: LotteryCard): LotteryEvent()
    object IsLotteryConnected : LotteryEvent()
    object IsLotteryDisabled : LotteryEvent()
}
