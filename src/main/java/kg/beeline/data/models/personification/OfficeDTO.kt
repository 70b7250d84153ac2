/*
 * Holds one office record: a numeric id, a region, paired _ru and _kg text fields, and coordinates
 * kept as strings, read and written by OfficeDTOJsonAdapter.
 */
package kg.beeline.data.models.personification

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OfficeDTO(
    val id: Int,
    val region: RegionDTO,
    val name_ru: String,
    val name_kg: String,
    val address_ru: String,
    val address_kg: String,
    val status_ru: String,
    val status_kg: String,
    val schedule_ru: String,
    val schedule_kg: String,
    val latitude: String,
    val longitude: String,
    val office_id: String
)
