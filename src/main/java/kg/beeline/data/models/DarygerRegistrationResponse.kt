/*
 * Every field is nullable and defaults to null, so fields missing from a response stay null.
 */
package kg.beeline.data.models

data class DarygerRegistrationResponse(
    var code: String? = null,
    var message: String? = null,
    var guid: String? = null,
    var login: String? = null,
    var patientId: Int? = null,
    var isCreated: Boolean? = null
)
