/*
 * Three bonus kinds; each code is taken but not stored.
 */
package kg.beeline.data.models.business_bonus

enum class BusinessBonusType(code: String) {
    YANDEX("YANDEX"),
    COMMON("COMMON"),
    ICONS("ICONS")
}
