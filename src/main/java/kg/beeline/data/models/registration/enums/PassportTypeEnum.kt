/*
 * Two passport kinds, a plain ID and a digital one.
 */
package kg.beeline.data.models.registration.enums

enum class PassportTypeEnum {
    PASSPORT_ID,
    DIGITAL_PASSPORT_ID
}
