/*
 * Carries nullable condition and info texts, both null when omitted.
 */
package kg.beeline.data.models.happyday

data class HappyDayInfoModel(
    var condition : String? = null,
    var info : String? = null
)
