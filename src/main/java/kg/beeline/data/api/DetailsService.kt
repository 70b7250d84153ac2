/*
 * Fetches the spending details of one number under one subscription for a range; from and to are
 * sent as query strings, and the caller sets their format.
 */
package kg.beeline.data.api

import kg.beeline.data.models.details.SpendingDetailsDTO
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface DetailsService {

    @GET("billing/api/v1/details/{subscriptionId}/{msisdn}")
    suspend fun getDetails(
        @Path("subscriptionId") subscriptionId: String,
        @Path("msisdn") msisdn: String,
        @Query("from") from: String,
        @Query("to") to: String
    ): SpendingDetailsDTO
}
