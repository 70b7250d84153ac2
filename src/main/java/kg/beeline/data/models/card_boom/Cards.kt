/*
 * Five card kinds: one bomb and four cards, each with its string value.
 */
package kg.beeline.data.models.card_boom

enum class Cards (val value: String){
    BOMB("Bomb"),
    CARD1("Card1"),
    CARD2("Card2"),
    CARD3("Card3"),
    CARD4("Card4")
}
