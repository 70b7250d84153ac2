/*
 * Holds tariff charge dates and expected, current and delayed bonus lists, and derives status
 * checks from them.
 */
package kg.beeline.data.models.bonuskana

import java.util.ArrayList

class BonuskanaState(
    val tariffChargedAt: String? = null,
    val tariffExpiredAt: String? = null,
    val isChargeActive: Boolean,
    val areBonusesChangeable: Boolean,

    val expectedBonuses: ArrayList<String>,
    val currentBonuses: ArrayList<String>,
    val delayedBonuses: ArrayList<String>
) {
    /**
     * Example: expected [a] with current [a, b] gives true, while any empty list gives false.
     */
    fun isAllBonusesConnected(): Boolean =
        expectedBonuses.isNotEmpty() && currentBonuses.isNotEmpty() && currentBonuses.containsAll(
            expectedBonuses
        )

    /**
     * Delayed bonuses are ignored here.
     */
    fun isNeedToClaimBonuses(): Boolean =
        currentBonuses.isEmpty() && expectedBonuses.isEmpty()

    fun isTariffCharged(): Boolean =
        isChargeActive && tariffChargedAt != null
}
