/*
 * Holds a button title, action link, two category titles, a subtitle and images, all null by
 * default.
 */
package kg.beeline.data.models.dashboard

import kg.beeline.data.models.tariff.Image

class Daryger (
    val title_btn: String? = null,
    val action_link: String? = null,
    val categories_title: String? = null,
    val images: List<Image>? = null,
    val categories_title2: String? = null,
    val categories_subtitle: String? = null
)
