/*
 * Lists six bonus kinds, each passing its own name as label.
 */
package kg.beeline.data.models.bonuskana

enum class BonusType(label: String) {
    UKMUSH("UKMUSH"),
    YANDEX("YANDEX"),
    TV("TV"),
    COMMON("COMMON"),
    DARYGER("DARYGER"),
    TEST("TEST")
}
