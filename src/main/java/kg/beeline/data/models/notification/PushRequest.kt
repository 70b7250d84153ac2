package kg.beeline.data.models.notification

/**
 * Reports what happened to a push (delivered, opened...).
 */
data class PushRequest(
    val pushId: Long,
    val type: String
)
