/*
 * Wraps a non-null list of strings under the field name iv.
 */
package kg.beeline.data.models.bilim

data class BilimIvList(
    val iv: List<String>
)
