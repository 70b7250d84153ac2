/*
 * Holds a subscriber's identity document, phone number, optional address, deposits and calls as
 * one immutable value.
 */
package kg.beeline.data.models.personification

/**
 * Only the first ten strings are required; the other fields default to null address parts, empty
 * lists, PASSPORT_ID and false.
 */
data class GenerateDTO (
    val personalNumber: String,
    val surname: String,
    val name: String,
    val patronymic: String,
    val dateOfBirth: String,
    val documentNumber: String,
    val issuedDate: String,
    val expiredDate: String,
    val documentAuthority: String,
    val msisdn: String,
    val addressRegion: String? = null,
    val addressLocality: String? = null,
    val addressStreet: String? = null,
    val addressHouse: String? = null,
    val addressApartment: String? = null,
    val deposits: List<DepositsDTO>? = emptyList(),
    val calls: List<CallsDTO>? = emptyList(),
    val documentDataType: String? = "PASSPORT_ID",
    val isActive: Boolean? = false
)
