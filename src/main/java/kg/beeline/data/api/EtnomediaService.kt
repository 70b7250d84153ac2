/*
 * Activates an etnomedia service by its code for one number under one subscription; no body is
 * returned.
 */
package kg.beeline.data.api

import retrofit2.http.POST
import retrofit2.http.Path

interface EtnomediaService {

    @POST("billing/api/v1/etnomedia/{subscriptionId}/{msisdn}/activate/{serviceCode}")
    suspend fun activate(
        @Path("subscriptionId") subscriptionId: String,
        @Path("msisdn") msisdn: String,
        @Path("serviceCode") serviceCode: String
    )
}
