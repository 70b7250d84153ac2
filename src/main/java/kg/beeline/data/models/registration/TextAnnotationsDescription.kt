package kg.beeline.data.models.registration

/**
 * One recognised text block; description holds its lines.
 */
data class TextAnnotationsDescription(
    val description: String? = null,
    val locale: String? = null
)
