/*
 * Declares the Retrofit endpoints for the advent calendar. Each is a suspend call that takes a
 * subscription id and an msisdn and places them into the URL path. Callers read the task list,
 * participation status and ranking with GET, record a visit with POST and join with PUT. Nothing
 * in these declarations enforces an order between the calls.
 */
package kg.beeline.data.api

import kg.beeline.data.models.CalendarRanking
import kg.beeline.data.models.CalendarTasks
import kg.beeline.data.models.CalendarVisitRequestBody
import kg.beeline.data.models.CalendarVisitResponse
import kg.beeline.data.models.ParticipationStatus
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface AdventCalendarService {

    @GET("configurator/api/v1/advent-calendar/{subscriptionId}/{msisdn}/advent-calendar-status")
    suspend fun fetchCalendarTasks(
        @Path("subscriptionId") subscriptionId: String,
        @Path("msisdn") msisdn: String
    ): CalendarTasks

    @GET("configurator/api/v1/advent-calendar/{subscriptionId}/{msisdn}/fetch-advent-participation-status")
    suspend fun fetchStatus(
        @Path("subscriptionId") subscriptionId: String,
        @Path("msisdn") msisdn: String
    ): ParticipationStatus

    @GET("configurator/api/v1/advent-calendar/{subscriptionId}/{msisdn}/ranking")
    suspend fun fetchRanking(
        @Path("subscriptionId") subscriptionId: String,
        @Path("msisdn") msisdn: String
    ): List<CalendarRanking>

    /**
     * The request body is written by the converter registered on the Retrofit instance, and the
     * reply is parsed into CalendarVisitResponse the same way.
     */
    @POST("configurator/api/v1/advent-calendar/{subscriptionId}/{msisdn}/visit")
    suspend fun visit(
        @Path("subscriptionId") subscriptionId: String,
        @Path("msisdn") msisdn: String,
        @Body body: CalendarVisitRequestBody
    ): CalendarVisitResponse

    /**
     * Returns Unit, so any response body is discarded. A 2xx status means success; any other
     * status makes Retrofit throw.
     */
    @PUT("configurator/api/v1/advent-calendar/{subscriptionId}/{msisdn}/participate")
    suspend fun participate(
        @Path("subscriptionId") subscriptionId: String,
        @Path("msisdn") msisdn: String
    )
}
