/*
 * Holds access and refresh token strings with their type, expiry, scope and jti, each nullable and
 * defaulting to null.
 */
package kg.beeline.data.models.balance.verify

data class BalanceVerifyResponse(
    var access_token: String? = null,
    var token_type: String? = null,
    var refresh_token: String? = null,
    var expires_in: Int? = null,
    var scope: String? = null,
    var jti: String? = null,
)
