/*
 * Gson model for a response pairing a string code with a Long data value.
 */
package kg.beeline.data.models.special_offers

import com.google.gson.annotations.SerializedName

data class InteractiveResponseDto(
    @SerializedName("code")
    val code: String,
    @SerializedName("data")
    val data: Long
)
