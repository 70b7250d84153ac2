/*
 * Describes one offer category parsed by Gson. Every field is nullable, so callers must handle
 * keys missing from the JSON. The icon reuses the tariff Image type, and the offer_categories key
 * is read as a single string, not a list.
 */
package kg.beeline.data.models.special_offers

import com.google.gson.annotations.SerializedName
import kg.beeline.data.models.tariff.Image

data class OfferCategories(
    @SerializedName("id")
    val id: Int?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("icon")
    val icon: Image?,
    @SerializedName("category")
    val category: String?,
    @SerializedName("offer_categories")
    val offerCategories: String?
)
