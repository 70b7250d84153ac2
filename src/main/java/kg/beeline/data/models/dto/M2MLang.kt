/*
 * Wraps a single ru string, the only language field here.
 */
package kg.beeline.data.models.dto

data class M2MLang(
    val ru: String
)
