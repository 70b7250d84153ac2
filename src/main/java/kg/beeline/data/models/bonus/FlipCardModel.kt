/*
 * Card amounts and bonus values, plus three mutable position fields that each start at -1.
 */
package kg.beeline.data.models.bonus

data class FlipCardModel(
    val id: Int, val amount: Int, val bonus: Int, val type: String, val inside: Int?, val outSide: Int?,
    var successPosition: Int = -1, var flipPosition: Int = -1,
    var oldSucccessPosition: Int = -1
)
