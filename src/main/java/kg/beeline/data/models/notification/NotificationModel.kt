package kg.beeline.data.models.notification

/**
 * A push message as it arrives (JSON under "noti") and as the notifications table keeps it.
 */
data class NotificationModel(
    var id: Int? = null,
    val pushId: Long? = null,
    val msisdn: String? = null,
    val title: String? = null,
    val content: String? = null,
    val body: String? = null,
    val banner_img: String? = null,
    val btn_1_url: String? = null,
    val pushType: String? = null,
    val serviceCode: String? = null,
    val tariff: String? = null,
    val date: String? = null,
    var isRead: Boolean = false,
    var expanded: String? = null
)
