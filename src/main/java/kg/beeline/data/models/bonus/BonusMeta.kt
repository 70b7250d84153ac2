/*
 * Carries a channel string that defaults to MYBEELINE when none is passed.
 */
package kg.beeline.data.models.bonus

data class BonusMeta(
    val channel: String = "MYBEELINE"
)
