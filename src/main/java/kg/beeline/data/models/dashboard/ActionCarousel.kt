/*
 * Carousel entry model: icon, title, button text, an action with its type, images and a
 * kids-feature list.
 */
package kg.beeline.data.models.dashboard

import kg.beeline.data.models.tariff.Image

class ActionCarousel(
    val icon: Image? = null,
    val title: String? = null,
    val btn_title: String? = null,
    val action: String? = null,
    val action_type: String? = null,
    val images: List<Image>? = null,
    val kids_function: List<KidsFunction>? = null
)
