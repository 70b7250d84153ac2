/*
 * Sends personification and government-document requests under a configurator path, each addressed
 * by msisdn, with the gov calls also taking subscriptionId. register and sendSign are multipart
 * uploads. In them, named parts carry RequestBody text, while unnamed parts must be prebuilt
 * MultipartBody.Part files that already hold their own form name. generateUserAgreement returns a
 * ContractNumber, and register takes a contractNumber part.
 */
package kg.beeline.data.api

import kg.beeline.data.models.GRSRequest
import kg.beeline.data.models.GrsResponse
import kg.beeline.data.models.TundukPassportRequest
import kg.beeline.data.models.registration.ContractNumber
import kg.beeline.data.models.registration.RegistrationModel
import kg.beeline.data.models.registration.SubscriptionAgreementGenerationBody

import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.http.Body
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path

interface TemporaryTokenRegistrationService {

    /**
     * Nullable parts left at null are skipped by Retrofit, so subscriberPhoto is the only required
     * file. msisdn goes both into the URL and into a form part, and nothing here ties the two
     * values together. The Boolean parts pass through the configured converter rather than being
     * built as text.
     */
    @Multipart
    @POST("configurator/api/v1/personification/{msisdn}/register")
    suspend fun register(
        @Part("msisdn") msisdn: RequestBody,
        @Part("contractNumber") contractNumber: RequestBody,
        @Part("contactPhoneNumber") contactPhoneNumber: RequestBody,
        @Part("comparisonPhoto") comparisonPhoto: RequestBody? = null,
        @Part passportFrontSide: MultipartBody.Part? = null,
        @Part passportBackSide: MultipartBody.Part? = null,
        @Part subscriberPhoto: MultipartBody.Part,
        @Part digitalPassport: MultipartBody.Part? = null,
        @Path("msisdn") msisdnPath: String,
        @Part("agreePersInfo") agreePersInfo: Boolean = true,
        @Part("isEsim") isEsim: Boolean = false,
    ): RegistrationModel

    @Multipart
    @POST("configurator/api/v1/personification/{msisdn}/sign")
    suspend fun sendSign(
        @Part contractFile: MultipartBody.Part,
        @Part("sign") sign: RequestBody,
        @Part("secretWord") secretWord: RequestBody,
        @Part("msisdn") msisdn: RequestBody,
        @Path("msisdn") msisdnPath: String,
    ): ResponseBody

    @POST("configurator/api/v1/gov/{subscriptionId}/{msisdn}/grs-document")
    suspend fun fetchGRSResponse(
        @Path("subscriptionId") subscriptionId: String,
        @Path("msisdn") msisdn: String,
        @Body grsRequest: GRSRequest,
    ): GrsResponse

    @POST("configurator/api/v1/gov/{subscriptionId}/{msisdn}/digital-document")
    suspend fun fetchTundukPassport(
        @Path("subscriptionId") subscriptionId: String,
        @Path("msisdn") msisdn: String,
        @Body tundukPassportRequest: TundukPassportRequest,
    ): ResponseBody

    @POST("configurator/api/v2/personification/{msisdn}/generate")
    suspend fun generateUserAgreement(
        @Body body: SubscriptionAgreementGenerationBody,
        @Path("msisdn") msisdn: String,
    ): ContractNumber
}
