/*
 * Immutable data class for an offer icon entry; icon is nullable.
 */
package kg.beeline.data.models.dashboard

import kg.beeline.data.models.tariff.Image

data class OfferIconsEntity(
    val id: Int,
    val title: String,
    val value: String,
    val unit: String,
    val showInList: Boolean,
    val icon: Image?
)
