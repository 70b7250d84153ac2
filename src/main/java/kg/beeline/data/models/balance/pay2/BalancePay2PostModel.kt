/*
 * Carries the fields of a payment request; only details, phones and smsCode have defaults, so
 * every other field must be given.
 */
package kg.beeline.data.models.balance.pay2

data class BalancePay2PostModel(
    var account: String,

    var amount: Float,

    var comment: String,

    var commissionAmount: Float,

    var details: Map<String, String> = hashMapOf(),

    var paymentMethodId: Int,

    var phones: List<String> = emptyList(),

    var serviceId: Int,

    var smsCode: String? = ""
)
