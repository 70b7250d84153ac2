/*
 * Maps the screen's GenerateModel onto the GenerateDTO used to request the PDF. The three passport
 * dates go through DateTimeKtx.toServerDate, and the address parts are copied only when an address
 * is given.
 */
@file:JvmName("SignViewModelKt")

package kg.beeline.odp.ui.personification.ui.sign

import kg.beeline.data.models.personification.AddressModel
import kg.beeline.data.models.personification.GenerateDTO
import kg.beeline.odp.common.ktx.DateTimeKtx

/**
 * The passport and each of the passport fields read here must be non-null, or !! throws
 * NullPointerException. msisdn is passed through unchanged, and every address field is null when
 * addressModel is null.
 */
fun GenerateModel.toApi(msisdn: String, addressModel: AddressModel?): GenerateDTO {
    return GenerateDTO(
        personalNumber = this.passport?.personalNumber!!,
        surname = this.passport?.surname!!,
        name = this.passport?.name!!,
        patronymic = this.passport?.patronymic!!,
        dateOfBirth = DateTimeKtx.toServerDate(this.passport?.dateOfBirth!!),
        documentNumber = this.passport?.documentNumber!!,
        issuedDate = DateTimeKtx.toServerDate(this.passport?.dateOfIssue!!),
        expiredDate = DateTimeKtx.toServerDate(this.passport?.dateOfExpiry!!),
        documentAuthority = this.passport?.authority!!,
        msisdn = msisdn,
        addressRegion = addressModel?.region,
        addressLocality = addressModel?.city,
        addressStreet = addressModel?.street,
        addressHouse = addressModel?.house,
        addressApartment = addressModel?.flat
    )
}
