/*
 * Describes a saved card by orderId. Only mainCard is mutable, and it defaults to false.
 */
package kg.beeline.data.models.freedomPay

data class Cards(
    val orderId: Int,
    val bankName: String? = null,
    val card: String? = null,
    var mainCard: Boolean = false
)
