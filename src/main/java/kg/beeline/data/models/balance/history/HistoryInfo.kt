/*
 * Mutable data class for one history order; non-null text fields default to empty and non-null
 * numbers to zero, while repeatable defaults to true.
 */
package kg.beeline.data.models.balance.history

data class HistoryInfo(
    var id: Int = 0,
    var createdDate: String? = null,
    var serviceName: String = "",
    var serviceId: Int? = null,
    var destination: String = "",
    var amount:     Double = 0.0,
    var commission: Double = 0.0,
    var sourceType: String? = null,
    var bill: String = "",
    var account: String? = null,
    var phone: String? = null,
    var paymentMethod: String? = null,
    var comment: String? = null,
    var paymentStatus: String? = null,
    var categoryName: String? = null,
    var cashbackAmount: Double? = null,
    var repeatable:Boolean? = true,
    var serviceMessage:String? = null,
    var serviceIcon:String? = null,
) {
    /**
     * Recomputed on each read and not stored, so equals and copy ignore it; amount 100.0 plus
     * commission 2.5 gives 102.5.
     */
    val totalAmount: Double
        get() = this.amount + this.commission
}
