package kg.beeline.data.models.happyday

/**
 * A service connected to the subscriber, by its code.
 */
data class HappyDayConnectedServicesModel(
    val code: String? = null,
    val name: String? = null
)
