/*
 * Wraps a status, error and message with a list of BalancePayment records; the list defaults to
 * empty, not null.
 */
package kg.beeline.data.models.balance.verify

data class BalancePaymentResponse(
    var status: String? = null,
    var error: String? = null,
    var data: List<BalancePayment> = arrayListOf(),
    var message: String? = null,
)
