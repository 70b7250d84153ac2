/*
 * Two foreign passport kinds; name() and ordinal follow this declared order.
 */
package kg.beeline.data.models.registration.enums

enum class ForeignPassportTypeEnum {
    FOREIGN_PASSPORT_ID,
    FOREIGN_INTERNATIONAL_PASSPORT
}
