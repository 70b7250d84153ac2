/*
 * Mutable auto-payment payload. status defaults to true, and id stays null unless it is set.
 */
package kg.beeline.data.models.freedomPay

data class AutoPayRequest(
    var amount: Int,
    var date: String,
    var status: Boolean = true,
    var cardOrderId: Int,
    var id: Int? = null
)
