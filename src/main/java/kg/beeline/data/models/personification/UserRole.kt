/*
 * Fixed set of four roles; declaration order sets each ordinal.
 */
package kg.beeline.data.models.personification

enum class UserRole {
    PROMOTER_PP,
    PROMOTER_PD,
    AGENT,
    ADMIN
}
