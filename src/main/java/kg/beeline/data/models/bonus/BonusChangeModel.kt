/*
 * Holds one bonus exchange option with its flip values, unselected by default.
 */
package kg.beeline.data.models.bonus

data class BonusChangeModel(
    val amount: Int,
    val type: String,
    val bonus: String,
    val flip: BonusFlipModel,
    val isSelected: Boolean = false
)
