/*
 * Describes one offer card: texts and colors, images, discount prices, bottom-sheet banner texts,
 * bonus data, button text and link, and a list of detail blocks.
 */
package kg.beeline.data.models.dashboard

import kg.beeline.data.models.tariff.Image

/**
 * Title, colors, service fields, desc and button text and link are non-nullable, while banner,
 * bonus, discount and image fields are nullable; isActive is a String, and isSelected is the only
 * var, starting false so it can change after construction.
 */
class OfferDetailed(
    val id: Long?,
    val bottom_sheet_banner_type: String?,
    val desc_title: String?,
    val title: String,
    val subtitle: String,
    val background_color: String,
    val title_color: String,
    val subtitle_color: String,
    val offer_id: Long,
    val type: String,
    val serviceId: String,
    val display_order: Int,
    val language: String,
    val button_type: String?,
    val serviceCode: String,
    val background_image: Image?,
    val details: List<OfferDetails>,
    val animation_file: String?,
    val image: Image?,
    val border_color: String?,
    val discount_new_price: String?,
    val discount_old_price: String?,
    val url: String?,
    val bottom_sheet_banner_text: String?,
    val bottom_sheet_banner_title: String?,
    val bottom_sheet_banner_subtitle: String?,
    val bottom_sheet_banner_button_title: String?,
    val bonus_description: String?,
    val bonus_icon: OfferBonusIcon?,
    val bonus_value: String?,
    val is_active_bonus: Boolean?,
    val desc: String,
    val btnText: String,
    val btnLink: String,
    val isActive: String,
    val offerId: String,
    var isSelected: Boolean = false,
)
