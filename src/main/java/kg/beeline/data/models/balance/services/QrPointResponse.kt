/*
 * Wraps one QrPoint in data alongside status, error and message text.
 */
package kg.beeline.data.models.balance.services

data class QrPointResponse(
    var status: String? = null,
    var error: String?= null,
    var data: QrPoint? = null,
    var message: String? = null,
)
