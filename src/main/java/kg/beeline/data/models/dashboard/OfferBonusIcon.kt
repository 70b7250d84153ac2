package kg.beeline.data.models.dashboard

/**
 * An offer's bonus icon: a nullable id and url, both defaulting to null.
 */
data class OfferBonusIcon(
    val id: Int? = null,
    val url: String? = null
)
