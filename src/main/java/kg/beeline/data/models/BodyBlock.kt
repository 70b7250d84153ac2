/*
 * Holds one content block: title and subtitle texts, which stay reassignable after creation,
 * colours, link and url strings, and images. Everything except id is optional.
 */
package kg.beeline.data.models

import kg.beeline.data.models.tariff.Image

data class BodyBlock(
    val id: Int,
    var title: String? = null,
    var subtitle: String? = null,
    val link: String? = null,
    val background_color: String? = null,
    val title_color: String? = null,
    val subtitle_color: String? = null,
    val url: String? = null,
    val icon: Image? = null,
    val background: Image? = null,
    val rightIcon: Image? = null
)
