/*
 * Fixed status values; declaration order sets each constant's ordinal.
 */
package kg.beeline.data.models.personification

enum class StatusEnum {
    UNKNOWN,
    WAITING,
    PENDING,
    IN_PROGRESS,
    APPROVED,
    INELIGIBLE,
    ERROR_DURING_PERSONIFICATION
}
