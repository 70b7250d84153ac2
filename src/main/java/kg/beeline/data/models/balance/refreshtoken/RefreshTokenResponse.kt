/*
 * Holds the fields of a token reply; each is nullable and defaults to null.
 */
package kg.beeline.data.models.balance.refreshtoken

data class RefreshTokenResponse (
    var access_token: String? = null,
    var token_type: String? = null,
    var refresh_token: String? = null,
    var expires_in: Int? = null,
    var scope: String? = null,
    var jti: String? = null,
)
