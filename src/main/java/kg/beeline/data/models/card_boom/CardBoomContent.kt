/*
 * Gson-mapped content with id, texts, timestamps and images; SerializedName maps the JSON keys,
 * including the android-suffixed card images, onto camelCase properties, all declared non-null.
 */
package kg.beeline.data.models.card_boom

import com.google.gson.annotations.SerializedName
import kg.beeline.data.models.tariff.Image

data class CardBoomContent(
    @SerializedName("created_at")
    val createdAt: String,
    val id: Int,
    val image: Image,
    val subtitle: String,
    val title: String,
    @SerializedName("updated_at")
    val updatedAt: String,
    @SerializedName("cards_android")
    val cards: List<Image>,
    @SerializedName("Card_bomb_android")
    val cardBomb: Image,
    @SerializedName("closed_card_android")
    val closedCard: Image,
)
