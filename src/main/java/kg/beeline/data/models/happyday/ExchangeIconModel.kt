package kg.beeline.data.models.happyday

/**
 * Holds a single nullable url, which defaults to null when none is given.
 */
data class ExchangeIconModel(
    val url: String? = null
)
