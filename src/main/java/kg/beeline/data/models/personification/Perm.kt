/*
 * Holds two integers, type and result, as an immutable value pair.
 */
package kg.beeline.data.models.personification

data class Perm(
    val type: Int,
    val result: Int
)
