/*
 * RxJava Retrofit calls on one path per subscriptionId and msisdn: GET reads the LiveTexToken, and
 * POST sends one as the body.
 */
package kg.beeline.data.api

import io.reactivex.Completable
import io.reactivex.Observable
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface LiveTexService {

    /**
     * Wrapped in Response, so a non-2xx reply arrives as a value to check rather than as an error.
     */
    @GET("livetex/api/v1/{subscriptionId}/{msisdn}/token")
    fun fetchToken(
        @Path("subscriptionId") subscriptionId: String,
        @Path("msisdn") msisdn: String
    ): Observable<Response<LiveTexToken>>

    @POST("livetex/api/v1/{subscriptionId}/{msisdn}/token")
    fun assign(
        @Path("subscriptionId") subscriptionId: String,
        @Path("msisdn") msisdn: String,
        @Body token: LiveTexToken
    ): Completable
}

/**
 * The chat's visitor token.
 */
data class LiveTexToken(val token: String?)
