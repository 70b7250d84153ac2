/*
 * Nests one BilimNumberData under the field data, and BilimCheckNumber holds a list of these.
 */
package kg.beeline.data.models.bilim

data class BilimNumberStatus(
    val data: BilimNumberData
)
