/*
 * Holds a payment result's bill and message, both null unless set.
 */
package kg.beeline.data.models.balance.pay2

data class BalancePay2Model(
    var bill: String? = null,
    var message: String? = null
)
