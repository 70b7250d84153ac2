/*
 * Payment confirmation data: serviceId is required, most other fields may be null, details
 * defaults to an empty map, and serviceMessage stays mutable.
 */
package kg.beeline.data.models.balance

data class ConfirmPaymentRequest(
    val serviceId: Int,
    val account: String? = null,
    val amount: String?,
    val commissionAmount: String?,
    val phones: List<String>?,
    val smsCode: String?,
    val comment: String? = null,
    val commonAccountCode: String? = null,
    val paymentMethodId: Int? = null,
    val details: Map<String, String> = HashMap(),
    var serviceMessage: String? = null
)
