/*
 * Wraps a single nullable string under the field name iv.
 */
package kg.beeline.data.models.bilim

data class BilimIv(
    val iv: String?
)
