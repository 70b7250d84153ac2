/*
 * Immutable game status that is compared and copied field by field as a data class.
 */
package kg.beeline.data.models.victorina

/**
 * Only the first four values can be omitted and default to null; the stages, flags, opened indexes
 * and price must always be passed.
 */
data class VictorinaStatus(val rating: Int? = null,
                           val score: Double? = null,
                           val secondsLeft: Long? = null,
                           val currentStageIndex: Int? = null,
                           val listOfStages: List<VictorinaStage>,
                           val isParticipant: Boolean,
                           val isGameExpired: Boolean,
                           val alreadyOpened: List<Int>,
                           val nextOpenPrice: Int)
