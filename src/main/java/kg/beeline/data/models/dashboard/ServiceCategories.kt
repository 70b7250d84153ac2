package kg.beeline.data.models.dashboard

/**
 * A service category's id and title, both nullable and both defaulting to null.
 */
data class ServiceCategories(
    val id: Int? = null,
    val title: String? = null
)
