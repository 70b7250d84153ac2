package kg.beeline.data.models.special_offers

import kg.beeline.data.models.tariff.Image

/**
 * A type of special offer from the CMS, with its categories.
 */
data class SpecialOffers(
    val id: Int? = null,
    val title: String? = null,
    val description: String? = null,
    val headerImage: Image? = null,
    val offerCategories: List<OfferCategories>? = null
)
