package kg.beeline.data.api

import kg.beeline.data.models.RefreshDTO
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface TokenService {

    /**
     * Gives new tokens for a refresh token; blocking, for use from an OkHttp authenticator.
     */
    @FormUrlEncoded
    @POST("token")
    fun refreshToken(
        @Field("refresh_token") refreshToken: String,
        @Field("grant_type") grantType: String = "refresh_token",
        @Field("client_id") clientId: String = "mobile"
    ): Call<RefreshDTO>
}
