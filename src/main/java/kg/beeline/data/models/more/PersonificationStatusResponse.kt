/*
 * Holds msisdn, a status string and level1Comment, all mutable and null until set.
 */
package kg.beeline.data.models.more

data class PersonificationStatusResponse(
    var msisdn: String? = null,
    var personificationStatus: String? = null,
    var level1Comment: String? = null
)
