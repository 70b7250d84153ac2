/*
 * Gson-mapped content with title, image and places; keys without SerializedName, such as subTitle,
 * must match property names exactly.
 */
package kg.beeline.data.models.card_boom

import com.google.gson.annotations.SerializedName
import kg.beeline.data.models.tariff.Image

data class CardBoomParticipationContent(
    @SerializedName("created_at")
    val createdAt: String,
    val id: Int,
    val image: Image,
    val places: List<Place>,
    val subTitle: String,
    val title: String,
    @SerializedName("updated_at")
    val updated_at: String,
)
