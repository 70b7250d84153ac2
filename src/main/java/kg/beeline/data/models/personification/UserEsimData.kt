/*
 * Holds optional eSIM tariff and contact fields; email defaults to empty rather than null.
 */
package kg.beeline.data.models.personification

data class UserEsimData(
    val tariffParentCode: String? = null,
    val tariffServiceCode: String? = null,
    val tariffName: String? = null,
    val contactNumber: String? = null,
    val email: String = ""
)
