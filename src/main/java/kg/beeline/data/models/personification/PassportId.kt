/*
 * Copies a PassportIdModel's nine identity and document fields into a new PersonifyDTO.
 */
package kg.beeline.data.models.personification

fun PassportIdModel.toPersonify(): PersonifyDTO {
    return PersonifyDTO().apply {
        // Null sources become empty strings, so these nine fields are never null.
        this.dateOfBirth = this@toPersonify.dateOfBirth ?: ""
        // Names differ here: authority, dateOfExpiry and dateOfIssue feed documentAuthority,
        // expiredDate and issuedDate.
        this.documentAuthority = this@toPersonify.authority ?: ""
        this.expiredDate = this@toPersonify.dateOfExpiry ?: ""
        this.surname = this@toPersonify.surname ?: ""
        this.name = this@toPersonify.name ?: ""
        this.patronymic = this@toPersonify.patronymic ?: ""
        this.documentNumber = this@toPersonify.documentNumber ?: ""
        this.personalNumber = this@toPersonify.personalNumber ?: ""
        this.issuedDate = this@toPersonify.dateOfIssue ?: ""
    }
}
