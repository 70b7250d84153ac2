package kg.beeline.odp.ui.details.model

/**
 * Result of a details fetch: refill and spending totals, an amount/points pair for each fee
 * category, and the individual DetailsDTO records.
 */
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
