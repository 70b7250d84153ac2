/*
 * Combines the account-assigned and Plus-active flags. Connected means both are true, and
 * yandexLogin plays no part in that check.
 */
package kg.beeline.data.models.digital_tariff

class YandexState(
    val isYandexAccountAssigned: Boolean,
    val yandexLogin: String? = null,
    val isYandexPlusActive: Boolean
) {
    fun isYandexConnected(): Boolean {
        return isYandexPlusActive && isYandexAccountAssigned
    }
}
