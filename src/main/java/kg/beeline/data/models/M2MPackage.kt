package kg.beeline.data.models

/**
 * A package of an M2M connection request.
 */
data class M2MPackage(
    val code: String,
    val count: Int = 1
)
