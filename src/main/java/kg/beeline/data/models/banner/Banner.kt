/*
 * Holds a banner's display content: title and subtitle, two buttons each with text, link and
 * colors, background and drawer colors, two images, a lottie_file string, slug and __component.
 */
package kg.beeline.data.models.banner

import kg.beeline.data.models.tariff.Image

/**
 * Every property is nullable and defaults to null, so a banner can be built from any subset of
 * named arguments. Colors and links stay raw strings.
 */
class Banner(val title: String? = null, val title_color: String? = null, val subtitle: String? = null, val subtitle_color: String? = null,
             val btn_primary_text: String? = null, val btn_primary_text_color: String? = null, val btn_primary_link: String? = null,
             val btn_secondary_text: String? = null, val btn_secondary_text_color: String? = null, val btn_secondary_link: String? = null,
             val background_color: String? = null, val background_image: Image? = null, val btn_secondary_color: String? = null,
             val btn_primary_color: String? = null, val lottie_file: String? = null,
             val drawer_color: String? = null,
             val image: Image? = null,
             val slug:String?= null,
             val __component: String? = null

)
