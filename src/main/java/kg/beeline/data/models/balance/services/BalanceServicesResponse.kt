/*
 * Wraps a list of BalanceServices with status, error and message. The list starts empty rather
 * than null.
 */
package kg.beeline.data.models.balance.services

import kg.beeline.data.models.balance.dbmodel.BalanceServices

data class BalanceServicesResponse (
    var status: String? = null,
    var error: String? = null,
    var data: ArrayList<BalanceServices> = arrayListOf(),
    var message: String? = null,
)
