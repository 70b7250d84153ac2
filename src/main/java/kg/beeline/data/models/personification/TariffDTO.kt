/*
 * Models one tariff read from JSON by Moshi, holding price, properties, icon, service code and
 * group, category and tab lists, plus a mutable selection flag.
 */
package kg.beeline.data.models.personification

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi codegen builds this adapter; parameters with defaults keep them when their JSON keys are
 * absent, so isSelected starts false and can change later.
 */
@JsonClass(generateAdapter = true)
data class TariffDTO(
    val id: Int,
    val title: String,
    val price: String?,
    val properties: List<Properties> = emptyList(),
    val icon: Icon? = null,
    val duration: String,
    val serviceCode: String?,
    @Json(name = "tariff_groups") val groups: List<TariffGroup>? = null,
    @Json(name = "tariff_categories") val categories: List<TariffGroup>? = null,
    @Json(name = "tariff_tabs") val tabs: List<TariffTabs>? = null,
    @Json(name = "tariff_subtabs") val subTabs: List<TariffTabs>? = null,

    var isSelected: Boolean = false
)
