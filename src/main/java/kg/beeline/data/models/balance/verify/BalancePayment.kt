/*
 * Holds one payment record whose fields are all nullable and default to null, so a record with any
 * field absent still constructs.
 */
package kg.beeline.data.models.balance.verify

data class BalancePayment(
    var id: Int? = null,
    var agentId: Int? = null,
    var paymentMethod: String? = null,
    var cardType: String? = null,
    var account: String? = null,
    var balance: Double? = null,
)
