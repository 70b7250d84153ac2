/*
 * Holds a subscriber's identity and document data, keyed by msisdn. Every field is a mutable
 * String that defaults to empty, so an instance can be built blank and filled in field by field.
 */
package kg.beeline.data.models.personification

data class PersonifyDTO(
    var msisdn: String = "",
    var personalNumber: String = "",
    var surname: String = "",
    var name: String = "",
    var patronymic: String = "",
    var dateOfBirth: String = "",
    var documentNumber: String = "",
    var documentAuthority: String = "",
    var issuedDate: String = "",
    var expiredDate: String = "",
    var secretWord: String = "",
    var contactPhoneNumber: String = ""
)
