/*
 * Wraps a single nullable description, which is null unless one is passed in.
 */
package kg.beeline.data.models.happyday

data class HappyDayExchangeInfoModel(
    var description : String? = null
)
