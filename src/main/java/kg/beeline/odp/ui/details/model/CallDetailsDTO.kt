package kg.beeline.odp.ui.details.model

/**
 * Amount and points pair, used for each fee category in SpendingDetailsDTO.
 */
data class CallDetailsDTO(
    val amount: Double,
    val points: Double
)
