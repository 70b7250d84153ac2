/*
 * Four identity document categories; reordering them changes each constant's ordinal.
 */
package kg.beeline.data.models.registration.enums

enum class IDTypeEnum {
    KG, FOREIGN_ID, FOREIGN, TUNDUK
}
