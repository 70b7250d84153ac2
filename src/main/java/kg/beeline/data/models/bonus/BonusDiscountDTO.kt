/*
 * Gson-mapped bonus discount record; the capitalized JSON keys Title, Subtitle and Image map
 * through SerializedName, while other fields match by name.
 */
package kg.beeline.data.models.bonus

import com.google.gson.annotations.SerializedName

data class BonusDiscountDTO(
    val id: Int,
    @SerializedName("Title") val title: String,
    @SerializedName("Subtitle") val subtitle: String,
    val serviceId: String,
    val serviceCode: String,
    val language: String,
    @SerializedName("Image") val image: String,
    val isEnable: Boolean,
    val order: String,
    val discountAmount: Int
)
