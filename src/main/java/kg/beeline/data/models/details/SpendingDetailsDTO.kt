/*
 * Spending summary with refill and spending totals, an amount and points pair per fee category,
 * and the individual detail events.
 */
package kg.beeline.data.models.details

data class SpendingDetailsDTO(
        val totalRefillAmount: Double,
        val totalSpendingAmount: Double,
        val subscriptionFee: CallDetailsDTO,
        val callsFee: CallDetailsDTO,
        val incomingCallsFee: CallDetailsDTO,
        val messagesFee: CallDetailsDTO,
        val incomingMessagesFee: CallDetailsDTO,
        val internetFee: CallDetailsDTO,
        val balanceKgFee: CallDetailsDTO,
        val details: List<DetailsDTO>
)
