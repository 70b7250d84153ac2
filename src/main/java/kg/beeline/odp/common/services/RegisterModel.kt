package kg.beeline.odp.common.services

/**
 * The answer to the older flow's registration; the screens read nothing from it.
 */
data class RegisterModel(val status: String? = null)
