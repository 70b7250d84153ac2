/*
 * Holds the two card strings that are sent together as one request body.
 */
package kg.beeline.data.models.card_boom

data class CardBoomRequestBody(
    val firstCard: String,
    val secondCard: String
)
