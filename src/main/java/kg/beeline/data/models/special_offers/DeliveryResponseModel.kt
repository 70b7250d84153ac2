/*
 * Gson model for a response with a string code and a boolean data flag.
 */
package kg.beeline.data.models.special_offers

import com.google.gson.annotations.SerializedName

data class DeliveryResponseModel(
    @SerializedName("code")
    val code: String,
    @SerializedName("data")
    val data: Boolean
)
