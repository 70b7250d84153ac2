/*
 * Lists offer categories. The constructor string is not kept as a property, so name returns the
 * constant's identifier, such as PRICE_PLAN.
 */
package kg.beeline.data.models.special_offers.enums

enum class OfferCategoryEnum(name: String) {
    PRICE_PLAN("PricePlan"),
    DISCOUNT_AND_BONUS("Discount_and_bonus"),
    SERVICES("Services"),
    SPECIAL_OFFER("Special_offer"),
    BeelineBonus("BeelineBonus")
}
