/*
 * Five named states for a rebind, ending with ERROR_DURING_PERSONIFICATION.
 */
package kg.beeline.data.models.personification

enum class RebindStatus {
    PENDING,
    IN_PROGRESS,
    APPROVED,
    INELIGIBLE,
    ERROR_DURING_PERSONIFICATION
}
