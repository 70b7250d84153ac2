/*
 * Declares Retrofit calls for a separate backend. They fetch a token by posting client id, secret,
 * scope and grant type as form fields, look up applications of a given type, upload an image as a
 * multipart part and post a form body.
 */
package kg.beeline.data.api

import kg.beeline.data.models.bilim.BilimCheckNumber
import kg.beeline.data.models.bilim.BilimForm
import kg.beeline.data.models.bilim.BilimToken
import kg.beeline.data.models.bilim.ImageResponse
import okhttp3.MultipartBody
import org.json.JSONObject
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

interface BilimService {

    @FormUrlEncoded
    @POST("identity-server/connect/token")
    suspend fun getToken(
        @Field("grant_type") grant_type: String,
        @Field("client_id") client_id: String,
        @Field("client_secret") client_secret: String,
        @Field("scope") scope: String,
    ): BilimToken

    /**
     * Retrofit turns the JSONObject query into text with toString() and then URL-encodes it into
     * q.
     */
    @GET("api/content/applications/{type}/")
    @Headers("X-Flatten: true", "X-Unpublished: true")
    suspend fun checkNumber(
        @Path("type") type: String,
        @Query("q") query: JSONObject,
    ): BilimCheckNumber

    @Multipart
    @POST("api/apps/applications/assets")
    suspend fun sendImage(
        @Part file: MultipartBody.Part,
    ): ImageResponse

    /**
     * The explicit Content-Type header sets the media type declared for the body the converter
     * writes.
     */
    @Headers("Content-Type: application/json")
    @POST("api/content/applications/{type}/")
    suspend fun sendForm(
        @Body body: BilimForm,
        @Path("type") type: String,
    )
}
