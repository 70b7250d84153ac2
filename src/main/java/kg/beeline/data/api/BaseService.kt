/*
 * Declares the main Retrofit endpoints of the backend: dashboard and number status, offers and
 * banners, tariffs and services, registration and contract data, the family plan, the push token
 * and contact upload. Most methods take a user or subscription id plus the msisdn as URL path
 * segments, so callers need both before calling. Methods returning Unit discard the body and throw
 * on a non-2xx status; the others are parsed by the converter on the Retrofit instance. Most paths
 * are relative, while the banner and push-token paths start with a slash.
 */
package kg.beeline.data.api

import kg.beeline.data.models.ContactModel
import kg.beeline.data.models.DeviceConfig
import kg.beeline.data.models.Offer
import kg.beeline.data.models.PredregState
import kg.beeline.data.models.TariffCVMConnectBody
import kg.beeline.data.models.banner.BannerResponse
import kg.beeline.data.models.dashboard.Dashboard
import kg.beeline.data.models.dashboard.NumberStatus
import kg.beeline.data.models.dashboard.ServiceDetailed
import kg.beeline.data.models.more.PersonificationStatusResponse
import kg.beeline.data.models.tariff.ConnectModel
import kg.beeline.data.models.tariff.FamilyMember
import kg.beeline.data.models.tariff.FamilyMemberRemains
import kg.beeline.data.models.tariff.FamilyTariffBody
import kg.beeline.data.models.tariff.GroupInfo
import kg.beeline.data.models.LastRequestStatus
import kg.beeline.data.models.tariff.Tariff
import kg.beeline.data.models.tariff.TaskResponse
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface BaseService {
    /**
     * The ANDROID segment is fixed in the path; codeVersion and the language query are supplied by
     * the caller on every request.
     */
    @GET("billing/api/v1/dashboard/{userId}/{msisdn}/ANDROID/{codeVersion}")
    suspend fun getDashboard(
        @Path("userId") userId: String,
        @Path("msisdn") msisdn: String,
        @Path("codeVersion") codeVersion: String,
        @Query("language") lang: String
    ): Dashboard?

    @GET("billing/api/v1/dashboard/{msisdn}/status")
    suspend fun getNumberStatus(
        @Path("msisdn") msisdn: String
    ): NumberStatus

    /**
     * Returns Unit, so the response body is discarded and only a non-2xx status, which throws,
     * signals failure.
     */
    @GET("billing/api/v1/dashboard/payment/{msisdn}")
    suspend fun setPaymentStatus(@Path("msisdn") msisdn: String)

    /**
     * The trailing 8 is a fixed path segment, not a parameter. The nullable return type lets an
     * empty body come back as null instead of throwing.
     */
    @GET("billing/api/v1/offers/{subscriptionId}/{msisdn}/8")
    suspend fun fetchOffers(
        @Path("subscriptionId") subscriptionId: String,
        @Path("msisdn") msisdn: String
    ): List<Offer>?

    @POST("billing/api/v1/offers/{userId}/{msisdn}/accept")
    suspend fun activateTariffByCVMOffer(
        @Path("userId") userId: String,
        @Path("msisdn") msisdn: String,
        @Body body: TariffCVMConnectBody
    ): ResponseBody

    @GET("billing/api/v1/dashboard/{userId}/{msisdn}/cashback/status")
    suspend fun getCashbackStatus(
        @Path("userId") userId: String,
        @Path("msisdn") msisdn: String
    ): Boolean

    /**
     * The leading slash makes Retrofit resolve this path from the host root, dropping any path in
     * the base URL. isNeedToHide is sent as markAsShown, and the Unit return means no banners
     * reach the caller.
     */
    @GET("/banner/api/v1/offers/{subscriptionId}/{msisdn}/show")
    suspend fun fetchBanners(
        @Path("subscriptionId") subscriptionId: String,
        @Path("msisdn") msisdn: String,
        @Query("markAsShown") isNeedToHide: Boolean
    )

    /**
     * Uses the same endpoint as fetchBanners, with markAsShown fixed to true in the path string,
     * but here the body is parsed into a list of BannerResponse.
     */
    @GET("/banner/api/v1/offers/{subscriptionId}/{msisdn}/show?markAsShown=true")
    suspend fun fetchPopupBanners(
        @Path("subscriptionId") subscriptionId: String,
        @Path("msisdn") msisdn: String
    ): List<BannerResponse>

    @GET("configurator/api/v1/personification/{subscriptionId}/{msisdn}/subscription-state")
    suspend fun fetchPredregState(
        @Path("subscriptionId") subscriptionId: String,
        @Path("msisdn") msisdn: String
    ): PredregState

    @GET("billing/api/v1/subscription-types/{subscriptionId}/{msisdn}/tunduk-check")
    suspend fun fetchTundukStatus(
        @Path("subscriptionId") subscriptionId: String,
        @Path("msisdn") msisdn: String
    ): Boolean

    @GET("billing/api/v1/products/{subscriptionId}/{msisdn}/available-detailed-products")
    suspend fun fetchAvailableServices(
        @Path("subscriptionId") subscriptionId: String,
        @Path("msisdn") msisdn: String
    ): List<ServiceDetailed>

    /**
     * Placeholders are bound by name, not position, so msisdn comes first in the parameter list
     * even though subscriptionId comes first in the URL. Callers must pass arguments in the
     * declared order; lastRequestStatus and fraudBlockStatus also take msisdn first.
     */
    @GET("billing/api/v1/subscription-types/{subscriptionId}/{msisdn}/available-detailed-subscription-types")
    suspend fun getTariffs(
        @Path("msisdn") msisdn: String,
        @Path("subscriptionId") subscriptionId: String,
        @Query("language") language: String
    ): List<Tariff>

    @GET("billing/api/v1/subscription-types/{subscriptionId}/{msisdn}/detailed-subscription-type")
    suspend fun getTariffByServiceCode(
        @Path("subscriptionId") subscriptionId: String,
        @Path("msisdn") msisdn: String,
        @Query("serviceCode") serviceCode: String,
        @Query("language") lang: String
    ): Tariff

    @GET("billing/api/v1/subscriptions/{subscriptionId}/{msisdn}/last-request-status")
    suspend fun lastRequestStatus(
        @Path("msisdn") msisdn: String,
        @Path("subscriptionId") subscriptionId: String
    ): LastRequestStatus

    /**
     * With the default null hashId, Retrofit leaves hashId out of the query and sends only the
     * ConnectModel body.
     */
    @POST("billing/api/v1/subscriptions/{userId}/{msisdn}/subscription-types")
    suspend fun activateTariff(
        @Path("userId") userId: String,
        @Path("msisdn") msisdn: String,
        @Body body: ConnectModel,
        @Query("hashId") hashId: String? = null
    ): List<TaskResponse>

    @GET("configurator/api/v1/barring/{msisdn}/{subscriptionId}/hasBarring")
    suspend fun fraudBlockStatus(
        @Path("msisdn") msisdn: String,
        @Path("subscriptionId") subscriptionId: String
    ): Boolean

    @GET("configurator/api/v1/personification/{subscriptionId}/{msisdn}/contract/view")
    suspend fun fetchContractPDF(
        @Path("subscriptionId") subscriptionId: String,
        @Path("msisdn") msisdn: String
    ): ResponseBody

    @POST("billing/api/v1/products/{userId}/{msisdn}/{serviceCode}")
    suspend fun addService(
        @Path("userId") userId: String,
        @Path("msisdn") msisdn: String,
        @Path("serviceCode") serviceCode: String
    ): List<TaskResponse>

    /**
     * A null language removes the lang parameter from the URL. The nullable result lets an empty
     * body come back as null.
     */
    @GET("configurator/api/v1/personification/{msisdn}/actual-status")
    suspend fun getPersonificationStatus(
        @Path("msisdn") msisdn: String,
        @Query("lang") language: String?
    ): PersonificationStatusResponse?

    @GET("billing/api/v1/family-plan/information/{userId}/{msisdn}")
    suspend fun familyGroupInfo(
        @Path("userId") userId: String,
        @Path("msisdn") msisdn: String,
    ): FamilyTariffBody<GroupInfo>

    /**
     * Every family-plan call from here down wraps its payload in FamilyTariffBody, with a Boolean
     * payload for each call that changes the group. secondMsisdn names the other member being
     * read, proposed, invited, renamed or removed.
     */
    @GET("billing/api/v1/family-plan/member/list/{userId}/{msisdn}")
    suspend fun familyMemberList(
        @Path("userId") userId: String,
        @Path("msisdn") msisdn: String,
    ): FamilyTariffBody<List<FamilyMember>>

    @GET("billing/api/v1/family-plan/member/remains/{userId}/{msisdn}/{secondMsisdn}")
    suspend fun remainsFamilyMember(
        @Path("userId") userId: String,
        @Path("msisdn") msisdn: String,
        @Path("secondMsisdn") secondMsisdn: String,
    ): FamilyTariffBody<FamilyMemberRemains>

    @POST("billing/api/v1/family-plan/member/propose/{userId}/{msisdn}/{secondMsisdn}")
    suspend fun proposeFamilyMember(
        @Path("userId") userId: String,
        @Path("msisdn") msisdn: String,
        @Path("secondMsisdn") secondMsisdn: String,
    ): FamilyTariffBody<Boolean>

    /**
     * The alias is sent in the aliasName query, which Retrofit percent-encodes, so spaces and
     * non-Latin letters arrive intact.
     */
    @POST("billing/api/v1/family-plan/member/invite/{userId}/{msisdn}/{secondMsisdn}")
    suspend fun addFamilyMember(
        @Path("userId") userId: String,
        @Path("msisdn") msisdn: String,
        @Path("secondMsisdn") secondMsisdn: String,
        @Query("aliasName") name: String,
    ): FamilyTariffBody<Boolean>

    @POST("billing/api/v1/family-plan/group/{userId}/{msisdn}")
    suspend fun activateFamilyTariff(
        @Path("userId") userId: String,
        @Path("msisdn") msisdn: String,
    ): FamilyTariffBody<Boolean>

    @DELETE("billing/api/v1/family-plan/group/{userId}/{msisdn}")
    suspend fun deleteFamilyGroup(
        @Path("userId") userId: String,
        @Path("msisdn") msisdn: String,
    ): FamilyTariffBody<Boolean>

    @DELETE("billing/api/v1/family-plan/member/leave/{userId}/{msisdn}")
    suspend fun leaveFamilyGroup(
        @Path("userId") userId: String,
        @Path("msisdn") msisdn: String,
    ): FamilyTariffBody<Boolean>

    @PUT("billing/api/v1/family-plan/member/rename/{userId}/{msisdn}/{secondMsisdn}")
    suspend fun renameFamilyMember(
        @Path("userId") userId: String,
        @Path("msisdn") msisdn: String,
        @Path("secondMsisdn") secondMsisdn: String,
        @Query("aliasName") name: String
    ): FamilyTariffBody<Boolean>

    @DELETE("billing/api/v1/family-plan/member/remove/{userId}/{msisdn}/{secondMsisdn}")
    suspend fun deleteFamilyMember(
        @Path("userId") userId: String,
        @Path("msisdn") msisdn: String,
        @Path("secondMsisdn") secondMsisdn: String,
    ): FamilyTariffBody<Boolean>

    /**
     * The leading slash resolves this path from the host root rather than under the base URL's
     * path. The DeviceConfig is written as the body by the configured converter.
     */
    @POST("/notification/api/v1/push/{msisdn}/token")
    suspend fun sendDeviceConfig(
        @Path("msisdn") msisdn: String,
        @Body deviceConfig: DeviceConfig
    )

    @POST("billing/api/v1/family-plan/choose/{userId}/{msisdn}/bonus")
    suspend fun activateFamilyBonuses(
        @Path("userId") userId: String,
        @Path("msisdn") msisdn: String,
        @Body body: ConnectModel
    ): FamilyTariffBody<Boolean>

    /**
     * The whole contact list goes in a single request body, and an empty list still issues the
     * call.
     */
    @POST("billing/api/v1/customers/contact/{subscriptionId}/{msisdn}/upload")
    suspend fun uploadContact(
        @Path("subscriptionId") subscriptionId: String,
        @Path("msisdn") msisdn: String,
        @Body contact: List<ContactModel>,
    )
}
