/*
 * Holds a family group's identifiers, member type, main SIM, and fee status and dates; every field
 * is non-null.
 */
package kg.beeline.data.models.tariff

data class GroupInfo(val groupID: Int,
                     val groupType: Int,
                     val memberType: String,
                     val mainSim: String,
                     val feeStatus: String,
                     val feeLastSuccessDate: String,
                     val feeNextDate: String)
