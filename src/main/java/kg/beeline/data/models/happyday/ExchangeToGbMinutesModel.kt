/*
 * Mutable data record for one exchange option; sortNumber, typeBlock and the three flags have no
 * defaults, so callers must pass them.
 */
package kg.beeline.data.models.happyday

data class ExchangeToGbMinutesModel(
    var sortNumber : Int,
    var typeBlock : String,
    var title : String? = null,
    var isSelected : Boolean,
    var isAvailable : Boolean,
    var isConnected : Boolean,
    var serviceCode : String? = null,
    var icon : ExchangeIconModel? = null
)
