/*
 * Describes one balance with amount, unit, main and B2B flags, optional product and localized
 * names, and derives whether it counts as unlimited.
 */
package kg.beeline.data.models.dashboard

import kg.beeline.core.utils.MobileOperatorUtils

class BalanceResponse(
    val id: String,
    val amount: Double,
    val unit: String,
    val isMainBalance: Boolean,
    val isB2BBalance: Boolean,
    val availableAmount: Double? = null,
    val totalAmount: Double? = null,
    val productId: String? = null,
    val productName: Naming? = null,
    val balanceName: Naming? = null,
    val dedicatedAccountId: String? = null,
    val expiryAt: String? = null,
    val cashback: Boolean? = null,
    val type: String? = null,
) {
    /**
     * Recomputed on every read; the checks run in order and the first match returns true.
     */
    val isUnlimited: Boolean
        get() {
            // These amounts mark an unlimited balance
            if (amount == 1E18 || amount == 16666666666666666.666666666) {
                return true
            }
            // The substring match is case-sensitive, so a type containing Unlim would not match.
            if (type?.contains("unlim") == true) {
                return true
            }
            if (type?.contains("Min") == true) {
                // A type containing Min counts as unlimited when totalAmount is null or
                // getDynamicSpace yields null for it.
                if (totalAmount?.let { MobileOperatorUtils.getDynamicSpace(it) } == null) {
                    return true
                }
            }
            return false
        }
}
