/*
 * Models a personal offer as nested data classes. SpecialOffer holds the content, whose body
 * carries the offer's texts, prices, period, category and service codes, plus optional response
 * info. content and body are non-null, while every other field is nullable.
 */
package kg.beeline.data.models.special_offers

/**
 * A personal offer from the offers service.
 */
data class SpecialOffer(
    val hashId: String? = null,
    val content: SpecialOfferContent,
    val responseInfo: SpecialOfferResponseInfo? = null
)

data class SpecialOfferContent(
    val body: SpecialOfferBody,
    val isInteractive: Boolean? = null
)

data class SpecialOfferBody(
    val offerId: Int? = null,
    val offerTitle: String? = null,
    val offerName: String? = null,
    val offerDescription: String? = null,
    val outlineText: String? = null,
    val oldPrice: Int? = null,
    val actualPrice: Int? = null,
    val offerStartPeriod: String? = null,
    val offerEndPeriod: String? = null,
    val period: String? = null,
    val category: String? = null,
    val serviceCode: String? = null,
    val primaryText: String? = null,
    val type: String? = null,
    val additionalServiceCode: String? = null
)

/**
 * possibleResponses is a nullable list of string lists, and nothing here interprets how the inner
 * lists are grouped.
 */
data class SpecialOfferResponseInfo(
    val possibleResponses: List<List<String>>? = null
)
