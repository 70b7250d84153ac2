/*
 * Mutable response envelope that pairs a status, error and message with optional nested detail
 * data.
 */
package kg.beeline.data.models.balance.otpRequest

data class BalanceOtpRequestResponse(
    var status: String? = null,
    var error: String? = null,
    var data: BalanceDataResponse? = null,
    var message: String? = null
)
