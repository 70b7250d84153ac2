/*
 * Holds one flag telling whether the user takes part.
 */
package kg.beeline.data.models

data class ParticipationStatus(val isUserParticipating: Boolean)
