/*
 * Holds the full description of one service as mapped from JSON with Gson annotations, combining
 * text, prices, images, tabs, categories, optional variants and content shown after a request.
 * Many nested fields are nullable or defaulted, so callers must check them before use. The two
 * mutable flags, isConnected and connected, let code change the state after the object is built;
 * all other fields are read-only.
 */
package kg.beeline.data.models.dashboard

import com.google.gson.annotations.SerializedName
import kg.beeline.data.models.tariff.Image

/**
 * The SerializedName annotation reads isRecommended from the JSON key spelled exactly as
 * isRecomended, so renaming the key in either place breaks the mapping. Default values such as
 * isConnected = false apply when the constructor is called from Kotlin.
 */
class ServiceDetailed(
    val id: Long,
    val language: String,
    val title: String,
    val serviceId: String?,
    val price: String,
    val isActive: Boolean,
    val slogan: String?,
    val ServiceType: String,
    val display_order:Int,
    val isApiRemoveAllowed: Boolean,
    val isApiAddAllowed: Boolean,
    val serviceCode: String,
    val properties: List<Property>,
    val details: List<Details>,
    val image: Image?,
    val icon2: Image?,
    val black_friday_discount: String?,
    val service_categories: List<ServiceCategories>,
    val service_tabs: List<ServiceTab>,
    val title_color: String?,
    val subtitle_color: String?,
    val card_background_image: Image?,
    val card_icon:Image?,
    val card_label:String? = null,
    val duration: String? = null,
    val card_background_color: String?,
    val divider_color: String?,
    val icon:Image?,
    @SerializedName("isRecomended")
    val isRecommended:Boolean? = null,
    var isConnected:Boolean? = false,
    val isBonus: Boolean? = false,
    val service_url: String? = null,
    val btn_text: String? = null,
    val additional: List<ServiceComponent>? = null,
    val variants: List<Variant>? = null,
    val variants_privacy_url: String? = null,
    val add_command: String? = null,
    val remove_command: String? = null,
    val tariffs_for_ussd: String? = null,
    // Опциональные поля для отображения после запроса
    val after_request_text: String? = null,
    val after_request_title: String? = null,
    val after_request_animation_url: String? = null,
    val url_desc: String? = null,
    // Карусель действий
    val action_carousel: ActionCarousel? = null,
    val daryger: Daryger? = null,
    // Данные о пробном периоде
    val trial: TrialContent? = null,
    // Флаг бесплатности
    val isFree: Boolean? = null,
    var connected: Boolean = false
)
