/*
 * Pairs an optional serviceCode with its description; both fields default to null.
 */
package kg.beeline.data.models.happyday

data class HappyDayConnectDescriptionModel(
    var serviceCode : String? = null,
    var description : String? = null,
    )
