package kg.beeline.core.network.model

/**
 * One entry of a billing error body's errors list.
 */
class ErrorMessage(val message: String? = null)
