/*
 * Describes one lottery service; isArchived defaults to false when a constructor call omits it.
 */
package kg.beeline.data.models.lottery

import com.google.gson.annotations.SerializedName

data class LotteryService(
    val title: String,
    val description: String,
    val price: String,
    val period: String,
    @SerializedName("service_code") val serviceCode: String,
    val isArchived: Boolean = false
)
