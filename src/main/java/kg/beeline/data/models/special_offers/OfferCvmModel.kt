/*
 * Holds one offer's Gson-parsed JSON: two ids, creation and update times as raw strings, and three
 * images, of which only the bonus icon may be null.
 */
package kg.beeline.data.models.special_offers

import com.google.gson.annotations.SerializedName
import kg.beeline.data.models.tariff.Image

data class OfferCvmModel(
    @SerializedName("id")
    val id: Int,
    @SerializedName("idOffer")
    val offerId: Int,
    @SerializedName("created_at")
    val createdAt: String,
    @SerializedName("updated_at")
    val updatedAt: String,
    @SerializedName("card_icon")
    val cardIcon: Image,
    @SerializedName("offer_background")
    val offerBackground: Image,
    @SerializedName("bonus_icon")
    val bonusIcon: Image?
)
