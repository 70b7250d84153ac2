/*
 * Retrofit endpoints for a number's payment cards under one subscription: listing, adding and
 * deleting cards, choosing the main card, managing auto-payments, paying by card, and reading
 * transactions and receipts. Cards are identified by an integer order id in paths and queries.
 * Each method takes msisdn before subscriptionId while the paths put subscriptionId first;
 * Retrofit fills placeholders by name, so the order does not matter.
 */
package kg.beeline.data.api

import kg.beeline.data.models.freedomPay.AutoPay
import kg.beeline.data.models.freedomPay.Cards
import kg.beeline.data.models.freedomPay.FreedomModel
import kg.beeline.data.models.freedomPay.Receipt
import kg.beeline.data.models.freedomPay.StatusResponse
import okhttp3.ResponseBody
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface FreedomPayService {

    @GET("billing/api/v1/cards/{subscriptionId}/{msisdn}")
    suspend fun fetchCards(
        @Path("msisdn") msisdn: String,
        @Path("subscriptionId") subscriptionId: String
    ): List<Cards>

    /**
     * Returns no body, so success is only the absence of the exception Retrofit throws on an error
     * status.
     */
    @PUT("billing/api/v1/cards/{subscriptionId}/{msisdn}/main/{orderId}")
    suspend fun changeMainCard(
        @Path("msisdn") msisdn: String,
        @Path("subscriptionId") subscriptionId: String,
        @Path("orderId") orderId: Int
    )

    /**
     * Unlike changeMainCard, deletion returns a status body.
     */
    @DELETE("billing/api/v1/cards/{subscriptionId}/{msisdn}/{orderId}")
    suspend fun deleteCards(
        @Path("msisdn") msisdn: String,
        @Path("subscriptionId") subscriptionId: String,
        @Path("orderId") orderId: Int
    ): StatusResponse

    /**
     * Starts adding a card; the answer holds the bank page to open.
     */
    @POST("billing/api/v1/cards/{subscriptionId}/{msisdn}")
    suspend fun addCard(
        @Path("msisdn") msisdn: String,
        @Path("subscriptionId") subscriptionId: String
    ): FreedomModel

    @GET("billing/api/v1/cards/{subscriptionId}/{msisdn}/auto-payments")
    suspend fun fetchAutoPayments(
        @Path("msisdn") msisdn: String,
        @Path("subscriptionId") subscriptionId: String
    ): List<AutoPay>

    /**
     * The amount, date and card order id are sent as query parameters, not as a body.
     */
    @POST("billing/api/v1/cards/{subscriptionId}/{msisdn}/auto-payments")
    suspend fun createAutoPayments(
        @Path("msisdn") msisdn: String,
        @Path("subscriptionId") subscriptionId: String,
        @Query("amount") amount: Int,
        @Query("date") date: String,
        @Query("cardOrderId") cardOrderId: Int
    )

    /**
     * status is sent as a query Boolean alongside the new amount, date and card.
     */
    @PUT("billing/api/v1/cards/{subscriptionId}/{msisdn}/auto-payments/{id}")
    suspend fun updateAutoPayments(
        @Path("msisdn") msisdn: String,
        @Path("subscriptionId") subscriptionId: String,
        @Path("id") id: Int,
        @Query("amount") amount: Int,
        @Query("date") date: String,
        @Query("cardOrderId") cardOrderId: Int,
        @Query("status") status: Boolean
    )

    /**
     * The answer is kept as a raw ResponseBody, so the caller reads its content.
     */
    @POST("billing/api/v1/cards/{subscriptionId}/{msisdn}/pay")
    suspend fun payByCard(
        @Path("msisdn") msisdn: String,
        @Path("subscriptionId") subscriptionId: String,
        @Query("amount") amount: Int,
        @Query("cardOrderId") cardOrderId: Int
    ): ResponseBody

    /**
     * If from or to is null, it is left out of the query.
     */
    @GET("billing/api/v1/cards/{subscriptionId}/{msisdn}/transactions/{cardOrderId}")
    suspend fun fetchTransaction(
        @Path("msisdn") msisdn: String,
        @Path("subscriptionId") subscriptionId: String,
        @Path("cardOrderId") cardOrderId: Int,
        @Query("from") from: String?,
        @Query("to") to: String?
    ): List<Receipt>

    /**
     * Receipts are identified by a string payment id, while cards use an Int.
     */
    @GET("billing/api/v1/cards/{subscriptionId}/{msisdn}/receipts/{paymentId}")
    suspend fun fetchReceipt(
        @Path("msisdn") msisdn: String,
        @Path("subscriptionId") subscriptionId: String,
        @Path("paymentId") paymentId: String
    ): Receipt

    /**
     * Returns the same receipt shape as fetchReceipt, for the latest payment.
     */
    @GET("billing/api/v1/cards/{subscriptionId}/{msisdn}/receipts/last")
    suspend fun fetchLastPayment(
        @Path("msisdn") msisdn: String,
        @Path("subscriptionId") subscriptionId: String
    ): Receipt
}
