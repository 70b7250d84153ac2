/*
 * Holds a registration record's fields; every field is a nullable string that defaults to null and
 * cannot change once built.
 */
package kg.beeline.data.models.registration

data class RegistrationModel(
    val id: String? = null,
    val msisdn: String ? = null,
    val status: String? = null,
    val contractNumber: String? = null,
    val contractPhoneNumber: String ? = null,
    val esimStatusCode: String ? = null
)
