/*
 * A pickup point made of three strings: title, address and available times.
 */
package kg.beeline.data.models.personification

data class PickupModel(
    val title: String,
    val address: String,
    val availableTimes: String
)
