/*
 * Reads and activates the Yandex promotion for a subscriptionId and msisdn. Both calls use the
 * same path and are told apart by GET and POST.
 */
package kg.beeline.data.api

import kg.beeline.data.models.YandexPromotion
import kg.beeline.data.models.digital_tariff.YandexToken
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface PromotionsApi {

    @GET("billing/api/v1/promotions/{subscriptionId}/{msisdn}/yandex")
    suspend fun fetchYandexPromotionState(
        @Path("subscriptionId") subscriptionId: String,
        @Path("msisdn") msisdn: String
    ): YandexPromotion

    /**
     * Sends the YandexToken as the request body and ignores the reply.
     */
    @POST("billing/api/v1/promotions/{subscriptionId}/{msisdn}/yandex")
    suspend fun activateYandexPromotion(
        @Path("subscriptionId") subscriptionId: String,
        @Path("msisdn") msisdn: String,
        @Body token: YandexToken
    )
}
