/*
 * One suspend GET that reads the Yandex state for a subscriptionId and msisdn into a YandexState.
 */
package kg.beeline.data.api

import kg.beeline.data.models.digital_tariff.YandexState
import retrofit2.http.GET
import retrofit2.http.Path

interface YandexService {

    @GET("billing/api/v1/yandex/{subscriptionId}/{msisdn}/state")
    suspend fun fetchState(
        @Path("subscriptionId") subscriptionId: String,
        @Path("msisdn") msisdn: String
    ): YandexState
}
