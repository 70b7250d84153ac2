/*
 * Wraps three quiz endpoints keyed by subscriptionId and msisdn in the path. participate posts
 * with no body and returns nothing, and status decodes a VictorinaStatus. sendBox posts a
 * VictorinaBoxPosition and decodes a May24DialogContentContainer.
 */
package kg.beeline.data.api

import kg.beeline.data.models.may24.May24DialogContentContainer
import kg.beeline.data.models.victorina.VictorinaBoxPosition
import kg.beeline.data.models.victorina.VictorinaStatus

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface VictorinaService {

    @POST("quiz/api/v1/supergame/{subscriptionId}/{msisdn}/participate")
    suspend fun participate(
        @Path("subscriptionId") subscriptionId: String,
        @Path("msisdn") msisdn: String,
    )

    @GET("quiz/api/v1/supergame/{subscriptionId}/{msisdn}/status")
    suspend fun status(
        @Path("subscriptionId") subscriptionId: String,
        @Path("msisdn") msisdn: String,
    ) : VictorinaStatus

    /**
     * The body comes first in the parameter list, but Retrofit binds arguments by annotation, so
     * parameter order does not change the request.
     */
    @POST("quiz/api/v1/supergame/{subscriptionId}/{msisdn}/send-box")
    suspend fun sendBox(
        @Body box: VictorinaBoxPosition,
        @Path("subscriptionId") subscriptionId: String,
        @Path("msisdn") msisdn: String,
    ): May24DialogContentContainer
}
