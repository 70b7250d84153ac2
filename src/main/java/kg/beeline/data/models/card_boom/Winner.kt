/*
 * Winner entry in which place is a plain String, not a Place object.
 */
package kg.beeline.data.models.card_boom

data class Winner(
    val id: Int,
    val phone: String,
    val place: String,
    val prize: String
)
