package kg.beeline.data.api

import kg.beeline.data.models.DarygerPatientData
import kg.beeline.data.models.DarygerRegistrationResponse
import kg.beeline.data.models.MegogoMsisdn
import kg.beeline.data.models.TariffCVMConnectBody
import kg.beeline.data.models.dashboard.BalanceResponse
import kg.beeline.data.models.dashboard.ServiceDetailed
import kg.beeline.data.models.product.KidsSubscriptionStatus
import kg.beeline.data.models.product.Service
import kg.beeline.data.models.tariff.ConnectModel
import kg.beeline.data.models.tariff.TaskResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface ProductService {

    @GET("billing/api/v1/products/{msisdn}/connected")
    suspend fun fetchConnectedProducts(@Path("msisdn") msisdn: String): List<Service>

    @GET("billing/api/v1/products/{subscriptionId}/{msisdn}/connected/detailed")
    suspend fun fetchDetailedConnectedProducts(
        @Path("msisdn") msisdn: String,
        @Path("subscriptionId") subscriptionId: String
    ): List<ServiceDetailed>

    @POST("billing/api/v1/products/{subscriptionId}/{msisdn}/{serviceCode}")
    suspend fun connectService(
        @Path("msisdn") msisdn: String,
        @Path("serviceCode") serviceCode: String,
        @Path("subscriptionId") subscriptionId: String,
        @Body body: ConnectModel
    ): List<TaskResponse>

    @POST("billing/api/v1/products/{subscriptionId}/{msisdn}/{serviceCode}/disable")
    suspend fun disableService(
        @Path("msisdn") msisdn: String,
        @Path("serviceCode") serviceCode: String,
        @Path("subscriptionId") subscriptionId: String,
        @Body body: ConnectModel
    ): List<TaskResponse>

    @POST("billing/api/v1/products/{subscriptionId}/{msisdn}/cvm")
    suspend fun activateByCVM(
        @Path("subscriptionId") subscriptionId: String,
        @Path("msisdn") msisdn: String,
        @Body body: TariffCVMConnectBody
    )

    @GET("billing/api/v1/products/{subscriptionId}/{msisdn}/balances")
    suspend fun fetchBalances(
        @Path("msisdn") msisdn: String,
        @Path("subscriptionId") subscriptionId: String
    ): List<BalanceResponse>

    /**
     * Asks the partner to send the subscriber's password by SMS.
     */
    @POST("billing/api/v1/products/{subscriptionId}/megogo")
    suspend fun fetchMegogo(
        @Path("subscriptionId") subscriptionId: String,
        @Body body: MegogoMsisdn
    )

    @GET("billing/api/v1/products/{subscriptionId}/{msisdn}/kids-club/status")
    suspend fun fetchKidsClubSubscriptionStatus(
        @Path("msisdn") msisdn: String,
        @Path("subscriptionId") subscriptionId: String
    ): KidsSubscriptionStatus

    @GET("billing/api/v1/products/{subscriptionId}/{msisdn}/spbtv/status")
    suspend fun fetchSPBTVSubscriptionStatus(
        @Path("msisdn") msisdn: String,
        @Path("subscriptionId") subscriptionId: String
    ): KidsSubscriptionStatus

    @GET("billing/api/v1/products/{subscriptionId}/{msisdn}/daryger/status")
    suspend fun fetchDarygerSubscriptionStatus(
        @Path("msisdn") msisdn: String,
        @Path("subscriptionId") subscriptionId: String
    ): KidsSubscriptionStatus

    @GET("billing/api/v1/products/{subscriptionId}/{msisdn}/kidsecurity/status")
    suspend fun fetchKidsSecuritySubscriptionStatus(
        @Path("msisdn") msisdn: String,
        @Path("subscriptionId") subscriptionId: String
    ): KidsSubscriptionStatus

    @GET("billing/api/v1/products/{subscriptionId}/{msisdn}/etnomedia/status")
    suspend fun fetchEntomediaStatus(
        @Path("msisdn") msisdn: String,
        @Path("subscriptionId") subscriptionId: String
    ): KidsSubscriptionStatus

    @POST("billing/api/v1/products/{subscriptionId}/{msisdn}/daryger/{serviceCode}")
    suspend fun connectDarygerService(
        @Path("msisdn") msisdn: String,
        @Path("serviceCode") serviceCode: String,
        @Path("subscriptionId") subscriptionId: String,
        @Body patientData: DarygerPatientData
    ): DarygerRegistrationResponse
}
