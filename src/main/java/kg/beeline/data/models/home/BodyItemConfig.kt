/*
 * Holds one body item's settings as read-only values: texts, color strings, links, a display
 * priority and three Image references.
 */
package kg.beeline.data.models.home

import kg.beeline.data.models.tariff.Image

/**
 * Only id and isActive must be given; the other fourteen properties accept null.
 */
data class BodyItemConfig(
        val id: Long,
        val title: String?,
        val subtitle: String?,
        val link: String?,
        val background_color: String?,
        val title_color: String?,
        val subtitle_color: String?,
        val language: String?,
        val created_at: String?,
        val updated_at: String?,
        val display_priority: Int?,
        val url: String?,
        val isActive: Boolean,
        val icon: Image?,
        val background: Image?,
        val rightIcon: Image?
)
