/*
 * Wraps one required pgStatus string, declared var so it can be reassigned.
 */
package kg.beeline.data.models.freedomPay

data class StatusResponse(
    var pgStatus: String
)
