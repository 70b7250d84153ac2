/*
 * Turns a subscriber's Yandex Plus subscription on or off and assigns a Yandex token to it. Every
 * call targets subscriptionId and msisdn in the path and returns nothing, so failure shows only as
 * a thrown exception.
 */
package kg.beeline.data.api

import kg.beeline.data.models.digital_tariff.YandexToken

import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface YandexPlusService {

    @POST("yandex/api/v1/yandex-plus/{subscriptionId}/{msisdn}/subscribe")
    suspend fun enableSubscription(
        @Path("subscriptionId") subscriptionId: String,
        @Path("msisdn") msisdn: String,
    )

    @POST("yandex/api/v1/yandex-plus/{subscriptionId}/{msisdn}/unsubscribe")
    suspend fun disableSubscription(
        @Path("subscriptionId") subscriptionId: String,
        @Path("msisdn") msisdn: String,
    )

    /**
     * Uses PUT, unlike the other two calls, and sends the YandexToken converted into the request
     * body.
     */
    @PUT("yandex/api/v1/yandex-plus/{subscriptionId}/{msisdn}/assign")
    suspend fun assign(
        @Path("subscriptionId") subscriptionId: String,
        @Path("msisdn") msisdn: String,
        @Body token: YandexToken,
    )

}
