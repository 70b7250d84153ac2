/*
 * A region with Russian and Kyrgyz names that Gson reads from the region_ru and region_kg keys; id
 * may be null.
 */
package kg.beeline.data.models.personification

import com.google.gson.annotations.SerializedName

data class RegionDTO(
    val id: Int?,
    @SerializedName("region_ru") val ru: String,
    @SerializedName("region_kg") val ky: String,
    val slug: String,
)
