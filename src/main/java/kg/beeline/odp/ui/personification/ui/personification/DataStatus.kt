/*
 * Declares a three-valued status for data, with no properties or behavior of its own.
 */
package kg.beeline.odp.ui.personification.ui.personification

enum class DataStatus {
    FILL,
    NOTCORRECT,
    TRUE
}
