/*
 * One multipart suspend call that sends passport and subscriber photos together with the lost
 * number's details.
 */
package kg.beeline.data.api

import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

interface RecoverSimCardService {

    /**
     * The photo parts carry their own names, and a null iccNumber is left out of the request.
     */
    @Multipart
    @POST("configurator/api/v1/sim-recovery")
    suspend fun recoverSim(
        @Part passportFrontSide: MultipartBody.Part,
        @Part passportBackSide: MultipartBody.Part,
        @Part subscriberPhoto: MultipartBody.Part,
        @Part("lostMsisdn") lostMsisdn: RequestBody,
        @Part("contactPhoneNumber") contactPhoneNumber: RequestBody,
        @Part("isEsim") isEsim: RequestBody,
        @Part("iccNumber") iccNumber: RequestBody?,
        @Part("isUserAgreement") isUserAgreement: Boolean
    )
}
