/*
 * Holds three mutable flags, defaulting to null, for promotion availability, participation and
 * bonus receipt.
 */
package kg.beeline.data.models.beeline_birthday

data class BeelineBirthday(
        var isPromotionAvailable: Boolean? = null,
        var isParticipated: Boolean? = null,
        var isBonusReceived: Boolean? = null
)
