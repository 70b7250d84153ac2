/*
 * Converts a PaymentModel into a PaymentModelUI field by field, turning its raw status string into
 * a PaymentStatusType. The file also defines the flags that mark whether a status allows sharing a
 * draft.
 */
@file:JvmName("PaymentModelUIKt")

package kg.beeline.data.models.balance

/**
 * An unrecognised status string becomes ERROR through from; for example, "PENDING" maps to ERROR.
 */
fun PaymentModel.toUI(): PaymentModelUI =
    PaymentModelUI(
        id = id,
        serviceId = serviceId,
        qrPointId = qrPointId,
        serviceName = serviceName,
        destination = destination,
        amount = amount,
        commission = commission,
        sourceType = sourceType,
        createdDate = createdDate,
        bill = bill,
        phone = phone,
        account = account,
        paymentMethod = paymentMethod,
        provider = provider,
        comment = comment,
        paymentStatus = PaymentStatusType.from(paymentStatus),
        amountStatus = amountStatus,
        isRepeatable = isRepeatable,
        categoryName = categoryName,
        cashbackAmount = cashbackAmount,
        cashbackStatus = cashbackStatus
    )

const val SHARE_DRAFT_AVAILABLE = true
const val SHARE_DRAFT_UNAVAILABLE = false
