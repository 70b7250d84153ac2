/*
 * Suspend Retrofit calls for bonus balances and services. The reads return decoded lists, while
 * the two POSTs send a request body and ignore the reply.
 */
package kg.beeline.data.api

import kg.beeline.data.models.Balance
import kg.beeline.data.models.bonus.BonusExchangeModel
import kg.beeline.data.models.bonus.ConnectedServiceModel
import kg.beeline.data.models.bonus.ServiceModelDTO
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface NewBonusService {

    @GET("billing/api/v1/bonus/{subscriptionId}/{msisdn}/balances")
    suspend fun getBalances(
        @Path("subscriptionId") subscriptionId: String,
        @Path("msisdn") msisdn: String
    ): List<Balance>

    /**
     * Unlike the other calls, this path carries only msisdn and no subscriptionId.
     */
    @GET("billing/api/v1/bonus/{msisdn}/services")
    suspend fun connectedServices(@Path("msisdn") msisdn: String): List<ConnectedServiceModel>

    /**
     * serviceCode fills the last path segment, and the ServiceModelDTO goes as the request body.
     */
    @POST("billing/api/v1/bonus/{subscriptionId}/{msisdn}/services/{serviceCode}")
    suspend fun createService(
        @Path("subscriptionId") subscriptionId: String,
        @Path("msisdn") msisdn: String,
        @Path("serviceCode") serviceCode: String,
        @Body body: ServiceModelDTO
    )

    /**
     * Nothing is returned to check, so a non-2xx reply surfaces as an exception thrown from the
     * suspend call.
     */
    @POST("billing/api/v1/bonus/{subscriptionId}/{msisdn}/exchange")
    suspend fun exchangeBonus(
        @Path("subscriptionId") subscriptionId: String,
        @Path("msisdn") msisdn: String,
        @Body body: BonusExchangeModel
    )
}
