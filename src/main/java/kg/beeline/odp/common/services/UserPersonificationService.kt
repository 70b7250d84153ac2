/*
 * Declares Retrofit suspend calls, so callers must run them from a coroutine. Each call posts to a
 * path keyed by the msisdn.
 */
package kg.beeline.odp.common.services

import kg.beeline.data.models.personification.GenerateDTO
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path

/**
 * The contract of the older registration screens (MY_BEELINE base URL): the PDF made from the
 * passport data, its signature, and the registration with the document photos.
 */
interface UserPersonificationService {
    /**
     * The GenerateDTO is serialized by the configured Retrofit converter. The raw ResponseBody
     * comes back, so the caller reads the bytes itself.
     */
    @POST("configurator/api/v1/personification/{msisdn}/contract")
    suspend fun generatePDF(@Body generateDTO: GenerateDTO, @Path("msisdn") msisdn: String): ResponseBody

    /**
     * The contract file part has no name in its annotation, so the MultipartBody.Part must carry
     * its own form name. The msisdn goes both into the path and as a text part.
     */
    @Multipart
    @POST("configurator/api/v1/personification/{msisdn}/sign")
    suspend fun signUser(
        @Part contractFile: MultipartBody.Part,
        @Part("sign") sign: RequestBody,
        @Part("secretWord") secretWord: RequestBody,
        @Part("msisdn") msisdnPart: RequestBody,
        @Path("msisdn") msisdn: String
    ): ResponseBody

    /**
     * The three photo parts carry their own names. The reply is converted into RegisterModel
     * rather than returned raw.
     */
    @Multipart
    @POST("configurator/api/v1/personification/{msisdn}/register")
    suspend fun register(
        @Part("msisdn") number: RequestBody,
        @Part("secretWord") secretWord: RequestBody,
        @Part("secretWordToken") secretWordToken: RequestBody,
        @Part passportFrontSide: MultipartBody.Part,
        @Part passportBackSide: MultipartBody.Part,
        @Part subscriberPhoto: MultipartBody.Part,
        @Path("msisdn") msisdn: String
    ): RegisterModel
}
