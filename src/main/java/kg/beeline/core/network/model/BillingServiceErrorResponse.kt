/*
 * Error payload with optional code and type and a list of ErrorMessage entries, empty by default.
 */
package kg.beeline.core.network.model

class BillingServiceErrorResponse(
    val code: String? = null,
    val type: String? = null,
    val errors: List<ErrorMessage> = emptyList()
)
