/*
 * Holds a list of number status entries, each nesting a data object with one status string.
 */
package kg.beeline.data.models.bilim

data class BilimCheckNumber(
    val items: List<BilimNumberStatus>
)
