/*
 * Suspend Retrofit calls for ordering a SIM: a read of the default tariff, a status lookup and a
 * multipart order. The paths have no leading slash, so they resolve under the base URL's own path.
 */
package kg.beeline.data.api

import kg.beeline.data.models.personification.DefaultModel
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

interface OrderSimService {

    /**
     * The default tariff and price of a new SIM.
     */
    @GET("default")
    suspend fun default(): DefaultModel

    /**
     * The delivery status of the order for the number.
     */
    @GET("status")
    suspend fun status(@Query("msisdn") msisdn: String?): String

    /**
     * Each text field is a RequestBody part named by its annotation. The three scan photos are
     * MultipartBody.Part values that carry their own names and file data, so they must be built
     * with names. singPhoto is sent as a text part, not a file. Since nothing is returned, a
     * non-2xx reply throws.
     */
    @Multipart
    @POST("order")
    suspend fun orderWithPersonification(
        @Part("resNumber") resNumber: RequestBody,
        @Part("number") number: RequestBody,
        @Part("fullName") fullName: RequestBody,
        @Part("planName") planName: RequestBody,
        @Part("price") price: RequestBody,
        @Part("regionId") regionId: RequestBody,
        @Part("cityId") cityId: RequestBody,
        @Part("street") street: RequestBody,
        @Part("houseNumber") houseNumber: RequestBody,
        @Part("appartement") appartement: RequestBody,
        @Part("firstName") firstName: RequestBody,
        @Part("lastName") lastName: RequestBody,
        @Part("surname") surname: RequestBody,
        @Part("birthDate") birthDate: RequestBody,
        @Part("pin") pin: RequestBody,
        @Part("seriesNumber") seriesNumber: RequestBody,
        @Part("documentType") documentType: RequestBody,
        @Part scanPhoto1: MultipartBody.Part,
        @Part scanPhoto2: MultipartBody.Part,
        @Part scanPhoto3: MultipartBody.Part,
        @Part("issueDate") issueDate: RequestBody,
        @Part("expireDate") expireDate: RequestBody,
        @Part("singPhoto") singPhoto: RequestBody,
        @Part("secretWord") secretWord: RequestBody,
        @Part("salesChannel") salesChannel: RequestBody
    )
}
