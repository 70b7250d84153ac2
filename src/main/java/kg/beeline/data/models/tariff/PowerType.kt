/*
 * Names the kinds of tariff power, each with a lowercase string.
 */
package kg.beeline.data.models.tariff

enum class PowerType(value: String) {
    UKMUSH("ukmush"),
    YANDEX("yandex"),
    TV("tv"),
    COMMON("common"),
    TEST(value = "test");
}
