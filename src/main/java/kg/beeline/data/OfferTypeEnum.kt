package kg.beeline.data

enum class OfferTypeEnum {
    BIRTHDAY_GIFT,
    OFFER, // это предложение
    CONTENT_GIFT,
    TARIFF, // тариф
    SERVICE, // сервис
    PROMOCODE,
    DISCOUNT20, // акция скидка 20%
    URL, // открывать урл
    UNIDENTIFIED,
    OROZO,
    MAY24,
    CARD_BOOM,
    ADVENT_CALENDAR; // предложение календаря адвента

    companion object {
        /**
         * The input is upper-cased before matching, so any unknown or empty name yields
         * UNIDENTIFIED.
         */
        fun getEnumType(name: String): OfferTypeEnum =
            entries.find { it.name == name.uppercase() } ?: UNIDENTIFIED
    }
}
