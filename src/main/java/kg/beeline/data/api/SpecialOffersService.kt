/*
 * Suspend Retrofit calls for offers: fetching targeted offers and sending feedback and interactive
 * answers per subscriptionId and msisdn, plus a push delivery event. The feedback and interactive
 * calls put the app version in an App-Version header and lang in the query.
 */
package kg.beeline.data.api

import kg.beeline.data.models.notification.PushRequest
import kg.beeline.data.models.special_offers.AdTargetModel
import kg.beeline.data.models.special_offers.DeliveryRequestModel
import kg.beeline.data.models.special_offers.DeliveryResponseModel
import kg.beeline.data.models.special_offers.InteractiveRequestDto
import kg.beeline.data.models.special_offers.InteractiveResponseDto
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface SpecialOffersService {

    /**
     * view, version and lang are appended as query parameters; all three are non-null Strings.
     */
    @GET("offers/api/v1/{subscriptionId}/{msisdn}")
    suspend fun fetchSpecialOffers(
        @Path("subscriptionId") subId: String,
        @Path("msisdn") msisdn: String,
        @Query("view") view: String,
        @Query("version") version: String,
        @Query("lang") lang: String
    ): AdTargetModel

    @POST("offers/api/v1/{subscriptionId}/{msisdn}/feedback")
    suspend fun sendReviewFeedback(
        @Path("subscriptionId") subId: String,
        @Path("msisdn") msisdn: String,
        @Body body: DeliveryRequestModel,
        @Header("App-Version") appVersionHeader: String,
        @Query("lang") lang: String
    ): DeliveryResponseModel

    @POST("offers/api/v1/{subscriptionId}/{msisdn}/interactive")
    suspend fun interactiveCvm(
        @Path("subscriptionId") subId: String,
        @Path("msisdn") msisdn: String,
        @Header("App-Version") appVersionHeader: String,
        @Query("lang") lang: String,
        @Body body: InteractiveRequestDto
    ): InteractiveResponseDto

    /**
     * Not tied to a subscriber: the path has no subscriptionId or msisdn, and the reply is
     * ignored.
     */
    @POST("offers/api/v1/push/delivery")
    suspend fun setDeliveryEvent(@Body body: PushRequest)
}
