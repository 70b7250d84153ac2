/*
 * Holds one non-null access token string.
 */
package kg.beeline.data.models.bilim

data class BilimToken(
    val access_token: String
)
