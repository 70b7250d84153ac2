package kg.beeline.data.models.digital_tariff

/**
 * Whether the TV package of the tariff is activated.
 */
class UkmushState(
    val isTvActivated: Boolean
)
