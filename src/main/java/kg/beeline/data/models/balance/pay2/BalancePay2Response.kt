/*
 * Wraps status, error and message; data defaults to an empty BalancePay2Model, not null.
 */
package kg.beeline.data.models.balance.pay2

data class BalancePay2Response(
    var status: String? = null,
    var error: String? = null,
    var data: BalancePay2Model? = BalancePay2Model(),
    var message: String? = null
)
