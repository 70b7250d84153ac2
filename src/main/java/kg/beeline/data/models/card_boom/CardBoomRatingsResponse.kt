/*
 * Gson-mapped ratings as three lists of Long values, one per stage, read from snake_case keys.
 */
package kg.beeline.data.models.card_boom

import com.google.gson.annotations.SerializedName

data class CardBoomRatingsResponse(
    @SerializedName("current_stage")
    val currentStage: ArrayList<Long>,
    @SerializedName("first_stage")
    val firstStage: ArrayList<Long>,
    @SerializedName("second_stage")
    val secondStage: ArrayList<Long>,
)
