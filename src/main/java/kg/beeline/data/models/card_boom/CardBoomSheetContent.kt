/*
 * Sheet entry whose two timestamps are read from snake_case JSON keys through Gson's
 * @SerializedName.
 */
package kg.beeline.data.models.card_boom

import com.google.gson.annotations.SerializedName

data class CardBoomSheetContent(
    @SerializedName("created_at")
    val createdAt: String,
    val description: String,
    val id: Int,
    @SerializedName("updated_at")
    val updatedAt: String
)
