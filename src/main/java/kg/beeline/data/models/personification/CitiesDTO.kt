/*
 * City with an id and names read from the JSON keys city_ru and city_kg.
 */
package kg.beeline.data.models.personification

import com.google.gson.annotations.SerializedName

data class CitiesDTO(
    val id:Int,
    @SerializedName("city_ru")
    val ru:String,
    @SerializedName("city_kg")
    val ky:String
)
