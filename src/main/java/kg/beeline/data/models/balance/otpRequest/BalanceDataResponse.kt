/*
 * Holds an optional field name, numeric code and message; each defaults to null.
 */
package kg.beeline.data.models.balance.otpRequest

data class BalanceDataResponse(
    val field: String? = null,
    val code: Int? = null,
    val message: String? = null
)
