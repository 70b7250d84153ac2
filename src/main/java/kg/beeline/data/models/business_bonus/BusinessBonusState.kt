/*
 * Holds bonus lists, quota and tariff charge data, and derives three read-only flags from them on
 * each access.
 */
package kg.beeline.data.models.business_bonus

class BusinessBonusState(
    val tariffChargedAt: String? = null,
    val tariffExpiredAt: String? = null,
    val isChargeActive: Boolean,
    val expectedBonuses: ArrayList<String>,
    val currentBonuses: ArrayList<String>,
    val delayedBonuses: ArrayList<String>,
    val isConnectedViaUSSD: ArrayList<String>? = null,
    val business_bonus_quota: Int,
) {
    /**
     * False when either list is empty; duplicates are ignored, so current [A] against expected [A,
     * A] counts as connected.
     */
    val isAllBonusesConnected: Boolean
        get() = expectedBonuses.isNotEmpty() && currentBonuses.isNotEmpty() && currentBonuses.containsAll(
            expectedBonuses
        )

    val isNeedToClaimBonuses: Boolean
        get() = currentBonuses.size < business_bonus_quota && expectedBonuses.size < business_bonus_quota

    val isTariffCharged: Boolean
        get() = isChargeActive && tariffChargedAt != null
}
