/*
 * Holds one header item's settings: titles in ru and ky, colors, display priority, link,
 * background and icon; only isRedDot is mutable, defaulting to false.
 */
package kg.beeline.data.models

import kg.beeline.data.models.tariff.Image

data class HeaderItemConfig(
    val id: Long,
    val title_ru: String?,
    val title_ky: String?,
    val background_color: String?,
    val display_priority: Int?,

    val title: String?,
    val title_color: String?,
    val isActive: Boolean,
    val language: String?,

    val url: String?,
    val background: String?,
    val icon: Image?,

    var isRedDot :Boolean? = false

)
