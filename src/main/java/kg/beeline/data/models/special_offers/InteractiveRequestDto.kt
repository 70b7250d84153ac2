/*
 * Gson writes this request under its annotated keys; it has the same fields as the delivery
 * request plus a responseText string.
 */
package kg.beeline.data.models.special_offers

import com.google.gson.annotations.SerializedName

data class InteractiveRequestDto(
    @SerializedName("hashId")
    val hashId: String,
    @SerializedName("channelName")
    val channelName: String,
    @SerializedName("deliveryStatus")
    val deliveryStatus: Int,
    @SerializedName("responseText")
    val responseText: String
)
