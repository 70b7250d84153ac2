/*
 * Error payload where only status is required; the other fields default to null.
 */
package kg.beeline.core.network.model

class BalanceErrorResponse(
    val status: String,
    val error: String? = null,
    val data: String? = null,
    val message: String? = null
)
