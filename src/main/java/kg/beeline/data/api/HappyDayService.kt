/*
 * Retrofit endpoints for the happy days of one number: setting one by code, reading the available
 * count and the status, and listing connected services.
 */
package kg.beeline.data.api

import kg.beeline.data.models.happyday.HappyDayConnectedServicesModel
import kg.beeline.data.models.happyday.HappyDayStatusModel
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface HappyDayService {

    /**
     * Returns no body; the code fills the last path segment.
     */
    @POST("billing/api/v1/happy-day/{subscriptionId}/{msisdn}/{code}")
    suspend fun setHappyDay(
        @Path("subscriptionId") subscriptionId: String,
        @Path("msisdn") msisdn: String,
        @Path("code") code: String
    )

    /**
     * The number of happy days available.
     */
    @GET("billing/api/v1/happy-day/{subscriptionId}/{msisdn}")
    suspend fun checkHappyDay(
        @Path("subscriptionId") subscriptionId: String,
        @Path("msisdn") msisdn: String
    ): Int

    @GET("billing/api/v1/happy-day/{subscriptionId}/{msisdn}/status")
    suspend fun checkHappyDayStatus(
        @Path("subscriptionId") subscriptionId: String,
        @Path("msisdn") msisdn: String
    ): HappyDayStatusModel

    /**
     * This is the only call that leaves out the subscription id; its path holds just the number.
     */
    @GET("billing/api/v1/happy-day/{msisdn}/connected-services")
    suspend fun checkConnectedServices(@Path("msisdn") msisdn: String): List<HappyDayConnectedServicesModel>
}
