/*
 * Declares Retrofit calls for a bonus program: reading its state, clearing delayed bonuses,
 * changing the chosen bonuses and listing tariffs under it. All of them are keyed by subscription
 * id and msisdn in the path.
 */
package kg.beeline.data.api

import kg.beeline.data.models.bonuskana.BonuskanaState
import kg.beeline.data.models.tariff.Tariff
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface BonusService {

    @GET("billing/api/v1/bonus/{subscriptionId}/{msisdn}/state")
    suspend fun state(
        @Path("subscriptionId") subscriptionId: String,
        @Path("msisdn") msisdn: String
    ): BonuskanaState

    @DELETE("billing/api/v1/bonus/{subscriptionId}/{msisdn}/clear-delayed-bonuses")
    suspend fun clearDelayedBonuses(
        @Path("subscriptionId") subscriptionId: String,
        @Path("msisdn") msisdn: String
    )

    /**
     * The bonus identifiers are posted as a list body. As with clearDelayedBonuses, the Unit
     * return discards any reply.
     */
    @POST("billing/api/v1/bonus/{subscriptionId}/{msisdn}/change-bonuses")
    suspend fun changeBonuses(
        @Path("subscriptionId") subscriptionId: String,
        @Path("msisdn") msisdn: String,
        @Body bonuses: List<String>
    )

    /**
     * Returns the same Tariff model as BaseService.getTariffs, but from the bonus path.
     */
    @GET("billing/api/v1/bonus/{subscriptionId}/{msisdn}/available-detailed-subscription-types")
    suspend fun fetchTariffs(
        @Path("subscriptionId") subscriptionId: String,
        @Path("msisdn") msisdn: String,
        @Query("language") language: String
    ): List<Tariff>
}
