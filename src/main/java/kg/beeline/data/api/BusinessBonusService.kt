/*
 * Retrofit endpoints for a number's business bonuses under one subscription: read the state, post
 * the chosen bonus list and delete the delayed change.
 */
package kg.beeline.data.api

import kg.beeline.data.models.business_bonus.BusinessBonusState
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface BusinessBonusService {

    @GET("billing/api/v1/business-bonus/{subscriptionId}/{msisdn}/state")
    suspend fun state(
        @Path("subscriptionId") subscriptionId: String,
        @Path("msisdn") msisdn: String
    ): BusinessBonusState

    /**
     * Returns no body; with Retrofit, a non-success status arrives as an exception.
     */
    @POST("billing/api/v1/business-bonus/{subscriptionId}/{msisdn}/change")
    suspend fun changeBonuses(
        @Path("subscriptionId") subscriptionId: String,
        @Path("msisdn") msisdn: String,
        @Body bonuses: List<String>
    )

    /**
     * This call also returns nothing, so a failure shows only as an exception.
     */
    @DELETE("billing/api/v1/business-bonus/{subscriptionId}/{msisdn}/delayed")
    suspend fun clearDelayedBonuses(
        @Path("subscriptionId") subscriptionId: String,
        @Path("msisdn") msisdn: String
    )
}
