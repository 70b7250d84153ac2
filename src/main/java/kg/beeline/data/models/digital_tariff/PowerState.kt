/*
 * Holds the charge and superpower lists and derives three boolean checks from them; nothing is
 * stored or changed beyond those reads.
 */
package kg.beeline.data.models.digital_tariff

class PowerState(
    val isChargeActive: Boolean,
    val isSuperPowerChangeable: Boolean,
    val currentSuperPowers: List<String>,
    val delayedSuperPowers: List<String>? = null,
    val tariffChargedAt: String? = null,
    val tariffExpiredAt: String? = null,
    val expectedSuperPowers: List<String>
) {
    fun isAllPowersConnected(): Boolean {
        return expectedSuperPowers.isNotEmpty() && currentSuperPowers.isNotEmpty() && currentSuperPowers.containsAll(expectedSuperPowers)
    }

    /**
     * True only when both lists are empty. An empty expected list also makes isAllPowersConnected
     * false, so the two checks can never both be true.
     */
    fun isNeedToClaimPowers(): Boolean {
        return currentSuperPowers.isEmpty() && expectedSuperPowers.isEmpty()
    }

    fun isTariffCharged(): Boolean {
        return tariffChargedAt != null && isChargeActive
    }
}
