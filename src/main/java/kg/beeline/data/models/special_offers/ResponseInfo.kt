/*
 * Maps a response-info JSON object through Gson, where possible responses arrive as a list of
 * string lists.
 */
package kg.beeline.data.models.special_offers

import com.google.gson.annotations.SerializedName

data class ResponseInfo(
        @SerializedName(value = "responseActivityId") val responseActivityId: String,
        @SerializedName(value = "possibleResponses") val possibleResponses: List<List<String>>,
        @SerializedName(value = "type") val type: String
)
