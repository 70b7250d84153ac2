package kg.beeline.data.api

import kg.beeline.data.models.auth.MsisdnBody
import kg.beeline.data.models.auth.TokenResponse
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface AuthorizationService {

    /**
     * Sends a sign-in code by SMS to the number.
     */
    @POST("api/v1/otp")
    suspend fun requestOtp(@Body body: MsisdnBody)

    /**
     * Exchanges the number and the SMS code for tokens.
     */
    @FormUrlEncoded
    @POST("api/v1/token")
    suspend fun authorize(
        @Field("username") username: String,
        @Field("password") password: String,
        @Field("grant_type") grantType: String,
        @Field("client_id") clientId: String,
        @Field("scope") scope: String?
    ): TokenResponse
}
