/*
 * Wraps a single non-null integer under the field name iv.
 */
package kg.beeline.data.models.bilim

data class BilimIvInt(
    val iv: Int
)
