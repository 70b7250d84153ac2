/*
 * Declares one Retrofit call that posts a BeelineAnalytics body and ignores the response.
 */
package kg.beeline.data.api

import kg.beeline.data.models.BeelineAnalytics
import retrofit2.http.Body
import retrofit2.http.POST

interface BeelineAnalyticsService {
    @POST("amplitude/v1/request")
    suspend fun sendAnalytics(@Body body: BeelineAnalytics)
}
