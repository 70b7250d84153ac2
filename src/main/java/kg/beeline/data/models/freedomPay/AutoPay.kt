/*
 * Immutable auto-payment record. Its status is a String, unlike the Boolean status in
 * AutoPayRequest.
 */
package kg.beeline.data.models.freedomPay

data class AutoPay(
    val id: Int,
    val sid: String,
    val msisdn: String,
    val amount: Int,
    val autoPayDate: String,
    val updateDate: String,
    val status: String,
    val cardOrderId: Int
)
