/*
 * Carries an access and refresh token pair, plus expires_in as Long.
 */
package kg.beeline.data.models

data class RefreshDTO(
    val access_token: String,
    val refresh_token: String,
    val expires_in: Long
)
