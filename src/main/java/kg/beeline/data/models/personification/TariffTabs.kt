/*
 * Describes a tariff tab whose ru and ky texts come from the JSON keys title_ru and title_ky;
 * Moshi generates its adapter.
 */
package kg.beeline.data.models.personification

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(
    generateAdapter = true
)
data class TariffTabs(
    val id: Int,
    @Json(name = "title_ru")val ru: String?,
    @Json(name = "title_ky")val ky: String?,
    val isActive: Boolean,
)
