/*
 * Posts a digital-passport request for one subscription and number and returns the raw response
 * body. The path and signature are the same as fetchTundukPassport in
 * TemporaryTokenRegistrationService.
 */
package kg.beeline.data.api

import kg.beeline.data.models.TundukPassportRequest

import okhttp3.ResponseBody

import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface TundukService {

    @POST("configurator/api/v1/gov/{subscriptionId}/{msisdn}/digital-document")
    suspend fun fetchTundukPassport(
        @Path("subscriptionId") subscriptionId: String,
        @Path("msisdn") msisdn: String,
        @Body tundukPassportRequest: TundukPassportRequest,
    ): ResponseBody
}
