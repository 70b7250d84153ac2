/*
 * Maps each offer type to the Russian label held in type.
 */
package kg.beeline.data.models.special_offers.enums

enum class OfferTypeEnum(val type: String) {
    TARIFF("Тариф"),
    SERVICE("Услуга"),
    SUBSCRIPTION("Подписка"),
    BONUS("Бонус")
}
