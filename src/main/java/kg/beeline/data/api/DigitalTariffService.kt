/*
 * Retrofit endpoints for the digital-tariff superpowers of one number under one subscription: read
 * the state, post the chosen list and delete the delayed change.
 */
package kg.beeline.data.api

import kg.beeline.data.models.digital_tariff.PowerState
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface DigitalTariffService {

    @GET("billing/api/v1/digital-tariff/{subscriptionId}/{msisdn}/state")
    suspend fun fetchState(
        @Path("subscriptionId") subscriptionId: String,
        @Path("msisdn") msisdn: String
    ): PowerState

    /**
     * Returns the request's status text.
     */
    @POST("billing/api/v1/digital-tariff/{subscriptionId}/{msisdn}/superpowers")
    suspend fun changeSuperpowers(
        @Path("subscriptionId") subscriptionId: String,
        @Path("msisdn") msisdn: String,
        @Body superpowers: List<String>
    ): String

    /**
     * Unlike the change call, this returns no status text, so success is only the absence of an
     * exception.
     */
    @DELETE("billing/api/v1/digital-tariff/{subscriptionId}/{msisdn}/superpowers/delayed")
    suspend fun cancelDelayedPowers(
        @Path("subscriptionId") subscriptionId: String,
        @Path("msisdn") msisdn: String
    )
}
