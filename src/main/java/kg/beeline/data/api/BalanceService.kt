/*
 * Declares the Retrofit endpoints of a payment backend: categories and services, payment info for
 * an account, placing an order, one-time-password login, token refresh and order history. Every
 * path here is relative with no leading slash, so it resolves under the base URL's path. Payment
 * is split between getPayInfo, which returns a BalancePay1Response for a service, account and
 * amount, and pay, which posts a BalancePay2PostModel. verifyOtp and refreshToken post to the same
 * oauth/token path and differ only in their query fields.
 */
package kg.beeline.data.api

import kg.beeline.data.models.balance.categories.BalanceCategoriesResponse
import kg.beeline.data.models.balance.history.HistoryInfoResponse
import kg.beeline.data.models.balance.history.HistoryResponse
import kg.beeline.data.models.balance.offersForReading.BalanceOffersResponse
import kg.beeline.data.models.balance.otpRequest.BalanceOtpRequestResponse
import kg.beeline.data.models.balance.pay1.BalancePay1Response
import kg.beeline.data.models.balance.pay2.BalancePay2PostModel
import kg.beeline.data.models.balance.pay2.BalancePay2Response
import kg.beeline.data.models.balance.refreshtoken.RefreshTokenResponse
import kg.beeline.data.models.balance.services.BalanceServicesResponse
import kg.beeline.data.models.balance.services.QrPointResponse
import kg.beeline.data.models.balance.verify.BalancePaymentResponse
import kg.beeline.data.models.balance.verify.BalanceVerifyResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface BalanceService {

    @GET("categories")
    suspend fun getCategories(
        @Query("cashing_out") cashingOut: Boolean,
        @Query("transfer") transfer: Boolean,
    ): BalanceCategoriesResponse

    @GET("services")
    suspend fun getServices(
        @Query("cashing_out") cashingOut: Boolean,
        @Query("transfer") transfer: Boolean,
    ): BalanceServicesResponse

    /**
     * Retrofit inserts qrLink as given, without URL-encoding it, so a link that is already
     * percent-encoded is not encoded twice. When qrLink is null, Retrofit leaves the parameter out
     * of the query entirely.
     */
    @GET("services/{serviceId}/accounts/v1")
    suspend fun getPayInfo(
        @Path("serviceId") serviceId: Int,
        @Query("account") account: String,
        @Query("amount") amount: String,
        @Query("paymentMethodId") paymentMethodId: Int,
        @Query(value = "qrLink", encoded = true) qrLink: String? = null
    ): BalancePay1Response

    @POST("orders/v1/")
    suspend fun pay(
        @Body balancePayBody: BalancePay2PostModel
    ): BalancePay2Response

    @GET("payment_methods/user")
    suspend fun paymentMethod(): BalancePaymentResponse

    @POST("users/{msisdn}/otp")
    suspend fun otpRequest(
        @Path("msisdn") msisdn: String?
    ): BalanceOtpRequestResponse

    /**
     * The username and password travel as URL query parameters of a POST rather than in a body.
     * The grant_type value selects the flow on this shared path. A null Authorization header or
     * null query value is omitted from the request rather than sent empty.
     */
    @POST("oauth/token")
    suspend fun verifyOtp(
        @Header("Authorization") authorization: String?,
        @Query("grant_type") grantType: String?,
        @Query("username") phoneNumber: String?,
        @Query("password") password: String?
    ): BalanceVerifyResponse

    @POST("oauth/token")
    suspend fun refreshToken(
        @Header("Authorization") authorization: String?,
        @Query("grant_type") grantType: String?,
        @Query("refresh_token") refresh_token: String?
    ): RefreshTokenResponse

    /**
     * The four orders/v2 calls share one path with different query sets. start and limit page
     * through the results. The dates are passed as plain strings in whatever format the caller
     * builds.
     */
    @GET("orders/v2")
    suspend fun getHistory(
        @Query("payment_method")
        payment_method: String,
        @Query("from_dt")
        from_dt: String,
        @Query("to_dt")
        to_dt: String,
        @Query("start")
        start: Int,
        @Query("limit")
        limit: Int,
    ): HistoryResponse

    @GET("orders/v2")
    suspend fun getHistoryById(
        @Query("from_dt")
        from_dt: String,
        @Query("to_dt")
        to_dt: String,
        @Query("start")
        start: Int,
        @Query("limit")
        limit: Int,
        @Query("cashing_out") cashing_out: Boolean,
        @Query("transfer") transfer: Boolean,
        @Query("service_id")
        service_id: Int,
    ): HistoryResponse

    /**
     * A null status drops that filter, so the server receives no status parameter at all.
     */
    @GET("orders/v2")
    suspend fun getHistoryFormDate(
        @Query("payment_method")
        payment_method: String,
        @Query("from_dt")
        from_dt: String,
        @Query("to_dt")
        to_dt: String,
        @Query("start")
        start: Int,
        @Query("limit")
        limit: Int,
        @Query("cashing_out") cashing_out: Boolean,
        @Query("transfer") transfer: Boolean,
        @Query("aggregation") aggregation: Boolean,
        @Query("status") status: String?
    ): HistoryResponse

    /**
     * Retrofit combines the fixed incoming=true with the annotated parameters, so this call
     * differs from getHistory only by that flag.
     */
    @GET("orders/v2?incoming=true")
    suspend fun getIncomingPayments(
        @Query("payment_method")
        payment_method: String,
        @Query("from_dt")
        from_dt: String,
        @Query("to_dt")
        to_dt: String,
        @Query("start")
        start: Int,
        @Query("limit")
        limit: Int,
    ): HistoryResponse

    @GET("paymentById/{paymentId}")
    suspend fun getPaymentById(
        @Path("paymentId")
        paymentId: String
    ): HistoryInfoResponse

    /**
     * As with qrLink, the QR code text goes into the query without any further encoding.
     */
    @POST("qr/point")
    suspend fun getQrPoint(
        @Query(value = "qrCode", encoded = true) qrCodeLink: String
    ): QrPointResponse

    @GET("software/offers")
    suspend fun softwareOffers() : BalanceOffersResponse
}
