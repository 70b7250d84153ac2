/*
 * Suspend Retrofit calls for personification: generating an agreement that yields a
 * ContractNumber, a multipart registration, and a GRS document lookup.
 */
package kg.beeline.data.api

import kg.beeline.data.models.GRSRequest
import kg.beeline.data.models.GrsResponse
import kg.beeline.data.models.registration.ContractNumber
import kg.beeline.data.models.registration.RegistrationModel
import kg.beeline.data.models.registration.SubscriptionAgreementGenerationBody
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path

interface RegistrationService {

    @POST("configurator/api/v1/personification/{msisdn}/agreement")
    suspend fun generateUserAgreement(
        @Body body: SubscriptionAgreementGenerationBody,
        @Path("msisdn") msisdn: String
    ): ContractNumber

    /**
     * clientId fills the path, and every other argument goes as a part; passportPhotoBase64 goes
     * out as comparisonPhoto. File parts that stay null by default are omitted, so only the files
     * actually given are sent, and subscriberPhoto is the one required file.
     */
    @Multipart
    @POST("configurator/api/v1/personification/{clientId}/register")
    suspend fun register(
        @Part("msisdn") subscriberNumber: RequestBody,
        @Part("contractNumber") contractNumber: RequestBody,
        @Part("promoId") promoId: RequestBody,
        @Part("comparisonPhoto") passportPhotoBase64: RequestBody,
        @Part passportFrontSideFile: MultipartBody.Part? = null,
        @Part passportBackSideFile: MultipartBody.Part? = null,
        @Part subscriberPhoto: MultipartBody.Part,
        @Part digitalPassport: MultipartBody.Part? = null,
        @Path("clientId") clientId: String,
        @Part("isEsim") isEsim: Boolean = false
    ): RegistrationModel

    /**
     * Posts a GRSRequest under the gov path and decodes a GrsResponse.
     */
    @POST("configurator/api/v1/gov/{subscriptionId}/{msisdn}/grs-document")
    suspend fun fetchGRSResponse(
        @Path("subscriptionId") subscriptionId: String,
        @Path("msisdn") msisdn: String,
        @Body grsRequest: GRSRequest
    ): GrsResponse
}
