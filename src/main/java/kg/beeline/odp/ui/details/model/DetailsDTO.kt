package kg.beeline.odp.ui.details.model

/**
 * One detail record; the extensions in DetailsDTOKt parse eventAt and test amount.
 */
data class DetailsDTO(
    val eventAt: String,
    val type: String,
    val descr: String,
    val contragent: String?,
    val amount: Double,
    val points: Double
)
