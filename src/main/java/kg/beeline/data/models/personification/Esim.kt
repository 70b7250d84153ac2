/*
 * Mutable eSIM record whose fields all default to null, so it can be built empty and filled later
 * with number, ICC, status and tariff details.
 */
package kg.beeline.data.models.personification

data class Esim(
        var sid: String? = null,
        var msisdn: String? = null,
        var icc: String? = null,
        var status: String? = null,
        var barring: Boolean? = null,
        var tariffParentCode: String? = null,
        var tariffServiceCode: String? = null,
        var tariffName: String? = null,
        var email: String? = null,
        var reserved: Boolean? = null,
        var contactNumber: String? = null
)
