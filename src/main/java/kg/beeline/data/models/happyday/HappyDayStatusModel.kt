/*
 * Status record whose two fields lack defaults, so every construction must supply both.
 */
package kg.beeline.data.models.happyday

data class HappyDayStatusModel(
    var isConnectionAvailable : Boolean,
    var availableProducts : List<String>
)
