/*
 * A place holds only an integer id and a text title.
 */
package kg.beeline.data.models.card_boom

data class Place(
    val id: Int,
    val title: String
)
