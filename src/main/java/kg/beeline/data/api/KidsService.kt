/*
 * One suspend Retrofit POST activating kids for a subscriptionId and msisdn; the reply body is
 * ignored.
 */
package kg.beeline.data.api

import retrofit2.http.POST
import retrofit2.http.Path

interface KidsService {

    @POST("billing/api/v1/kids/{subscriptionId}/{msisdn}/activate")
    suspend fun activateKids(
        @Path("subscriptionId") subscriptionId: String,
        @Path("msisdn") msisdn: String
    )
}
