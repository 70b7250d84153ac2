/*
 * Holds a bonus description's title, text and an integer order value.
 */
package kg.beeline.data.models.bonus

data class BonusDescription(
    val title: String,
    val description: String,
    val order: Int
)
