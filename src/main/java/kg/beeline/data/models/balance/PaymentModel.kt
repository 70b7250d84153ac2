/*
 * Holds one payment record as an immutable value with service, amount, commission, status and
 * cashback fields.
 */
package kg.beeline.data.models.balance

/**
 * Equality and hashCode use all properties, so records with equal ids but differing statuses are
 * unequal.
 */
data class PaymentModel(
    val id: Long,
    val serviceId: Int,
    val qrPointId: Long,
    val serviceName: String,
    val destination: String,
    val amount: Double,
    val commission: Double,
    val sourceType: String,
    val createdDate: String,
    val bill: String,
    val phone: String,
    val account: String,
    val paymentMethod: String,
    val provider: String,
    val comment: String,
    val paymentStatus: String,
    val amountStatus: String,
    val isRepeatable: Boolean,
    val categoryName: String,
    val cashbackAmount: Double,
    val cashbackStatus: String
)
