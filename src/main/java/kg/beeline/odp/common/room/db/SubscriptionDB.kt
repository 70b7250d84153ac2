package kg.beeline.odp.common.room.db

/**
 * userId is supplied separately; title may be null.
 */
data class SubscriptionDB(
    val userId: String,
    val title: String?
)
