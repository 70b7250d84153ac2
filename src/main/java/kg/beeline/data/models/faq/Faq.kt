package kg.beeline.data.models.faq

/**
 * A question (title) and its answer (description); isSelected marks it open in the list.
 */
data class Faq(
    val id: Int,
    val title: String? = null,
    val description: String? = null,
    var isSelected: Boolean = false
)
