/*
 * Maps the mutable UI model to ConfirmPaymentRequest field by field; the arguments are positional,
 * so reordering either constructor can silently swap same-typed strings.
 */
package kg.beeline.data.models.balance

fun ConfirmPaymentRequestUI.toDomain(): ConfirmPaymentRequest {
    return ConfirmPaymentRequest(
        serviceId,
        account,
        amount,
        commissionAmount,
        phones,
        smsCode,
        comment,
        commonAccountCode,
        paymentMethodId,
        details,
        serviceMessage
    )
}
