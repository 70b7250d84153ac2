/*
 * Holds an access token, a refresh token and both expiry values.
 */
package kg.beeline.data.models.auth

class TokenResponse(
    val access_token: String,
    val expires_in: Long,
    val refresh_expires_in: Long,
    val refresh_token: String
)
