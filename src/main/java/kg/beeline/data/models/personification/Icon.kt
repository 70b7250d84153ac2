package kg.beeline.data.models.personification

/**
 * A CMS image path (relative to the CMS address).
 */
data class Icon(
    val url: String? = null
)
