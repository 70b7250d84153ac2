/*
 * Describes one payment record where only msisdn may be null, defaulting to null.
 */
package kg.beeline.data.models.freedomPay

data class Receipt(
    val id: String,
    val msisdn: Long? = null,
    val amount: Int,
    val paymentDate: String,
    val status: String,
    val paymentType: String,
)
