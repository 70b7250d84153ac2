/*
 * Four suspend Retrofit reads of lottery data, each addressed by subscriptionId then msisdn in the
 * path and decoded straight into the declared return type.
 */
package kg.beeline.data.api

import kg.beeline.data.models.lottery.LotteryAmount
import kg.beeline.data.models.lottery.TicketsResponse
import retrofit2.http.GET
import retrofit2.http.Path

interface LotteryService {

    /**
     * The body is decoded as a bare Int, so the server must reply with a plain number.
     */
    @GET("billing/api/v1/lottery/{subscriptionId}/{msisdn}/tickets/new")
    suspend fun fetchNewTickets(
        @Path("subscriptionId") subscriptionId: String,
        @Path("msisdn") msisdn: String
    ): Int

    @GET("billing/api/v1/lottery/{subscriptionId}/{msisdn}/tickets")
    suspend fun fetchTickets(
        @Path("subscriptionId") subscriptionId: String,
        @Path("msisdn") msisdn: String
    ): TicketsResponse

    /**
     * The body is decoded as a bare Boolean, such as true.
     */
    @GET("billing/api/v1/lottery/{subscriptionId}/{msisdn}/participation")
    suspend fun fetchParticipationStatus(
        @Path("subscriptionId") subscriptionId: String,
        @Path("msisdn") msisdn: String
    ): Boolean

    @GET("billing/api/v1/lottery/{subscriptionId}/{msisdn}/amount")
    suspend fun fetchAmountAndTicketsCount(
        @Path("subscriptionId") subscriptionId: String,
        @Path("msisdn") msisdn: String
    ): LotteryAmount
}
