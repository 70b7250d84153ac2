/*
 * Immutable data class gathering a person's identity, document, address, deposit and call details
 * into one request payload.
 */
package kg.beeline.data.models.registration

import kg.beeline.data.models.personification.CallsDTO
import kg.beeline.data.models.personification.DepositsDTO

/**
 * Only surname, name, personal number, birth date, document number, expiry date and msisdn must be
 * given; omitted lists become empty, documentDataType becomes PASSPORT_ID, isActive becomes false,
 * and other strings become null.
 */
data class SubscriptionAgreementGenerationBody(
    val personalNumber: String,
    val surname: String,
    val name: String,
    val patronymic: String? = null,
    val dateOfBirth: String,
    //Идентификация
    val documentNumber: String,
    val issuedDate: String? = null,
    val expiredDate: String,
    val documentAuthority: String? = null,
    val msisdn: String,
    //Адреса
    val addressRegion: String? = null,
    val addressLocality: String? = null,
    val addressStreet: String? = null,
    val addressHouse: String? = null,
    val addressApartment: String? = null,
    //Таблицы deposits, calls
    val deposits: List<DepositsDTO>? = emptyList(),
    val calls: List<CallsDTO>? = emptyList(),

    val documentDataType: String? = "PASSPORT_ID",
    val isActive: Boolean? = false,
)
