/*
 * Holds editable fields read from a foreign passport; each text field defaults to an empty string
 * and still accepts null.
 */
package kg.beeline.data.models.registration

import kg.beeline.data.models.registration.enums.ForeignPassportTypeEnum

class ForeignPassportData(
    var name: String? = "",
    var surname: String? = "",
    var patronymic: String? = "",
    var dateOfBirth: String? = "",
    var authority: String? = "",
    var dateOfIssue: String? = "",
    var dateOfExpiry: String? = "",
    var personalNumber: String? = "",

    var documentNumber: String? = "",

    var foreignPassportDocumentType : ForeignPassportTypeEnum
)
