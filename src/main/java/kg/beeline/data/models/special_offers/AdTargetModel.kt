/*
 * Gson model for a JSON object whose data array holds special offers.
 */
package kg.beeline.data.models.special_offers

import com.google.gson.annotations.SerializedName

data class AdTargetModel(
    @SerializedName("data")
    val data: List<SpecialOffer>
)
