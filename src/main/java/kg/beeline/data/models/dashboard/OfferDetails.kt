/*
 * Offer detail block: component tag, title, optional text and icon items.
 */
package kg.beeline.data.models.dashboard

class OfferDetails(
    val __component: String,
    val id: Int,
    val title: String,
    val desc: String?,
    val items: List<OfferIconsEntity>?,
    var isSelected: Boolean = false
)
