/*
 * Carries the one status string for a checked number.
 */
package kg.beeline.data.models.bilim

data class BilimNumberData(
    val status: String
)
