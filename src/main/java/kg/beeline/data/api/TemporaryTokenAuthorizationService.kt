/*
 * Requests an access token from an OpenID Connect token endpoint with the client credentials
 * grant. The fields are form-url-encoded, and every argument has a default, so getToken() can be
 * called with no arguments.
 */
package kg.beeline.data.api

import kg.beeline.data.models.auth.TokenResponse

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface TemporaryTokenAuthorizationService {

    @POST("auth/realms/skymobile/protocol/openid-connect/token")
    @FormUrlEncoded
    suspend fun getToken(
        @Field("client_id")
        client_id: String = "YOUR_CLIENT_ID",
        @Field("client_secret")
        client_secret: String = "YOUR_CLIENT_SECRET",
        @Field("grant_type")
        grant_type: String = "client_credentials",
    ): TokenResponse
}
