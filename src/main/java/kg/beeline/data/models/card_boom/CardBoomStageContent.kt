/*
 * Stage with a date range and its winners. The created_at and updated_at names already match the
 * JSON keys without @SerializedName.
 */
package kg.beeline.data.models.card_boom

data class CardBoomStageContent(
    val created_at: String,
    val endDate: String,
    val id: Int,
    val index: Int,
    val language: String,
    val startDate: String,
    val title: String,
    val updated_at: String,
    val winners: List<Winner>
)
