/*
 * Gson writes this request body under the keys in each annotation: hashId, channelName and an
 * integer deliveryStatus.
 */
package kg.beeline.data.models.special_offers

import com.google.gson.annotations.SerializedName

data class DeliveryRequestModel(
    @SerializedName("hashId")
    val hashId: String,
    @SerializedName("channelName")
    val channelName:String,
    @SerializedName("deliveryStatus")
    val deliveryStatus: Int
)
