/*
 * Retrofit endpoints for eSIM: tariffs and activation for a number in a given language, paged
 * numbers, status by code, info, and user data.
 */
package kg.beeline.data.api

import kg.beeline.data.models.EsimStatus
import kg.beeline.data.models.personification.Esim
import kg.beeline.data.models.personification.EsimNumbers
import kg.beeline.data.models.personification.UserEsimData
import kg.beeline.data.models.tariff.Tariff
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface EsimService {

    @GET("configurator/api/v1/esim/{msisdn}/tariffs")
    suspend fun getEsimTariffs(@Path("msisdn") msisdn: String, @Query("lang") lang: String): List<Tariff>

    /**
     * Pages are requested with the page and size query values.
     */
    @GET("configurator/api/v1/esim/numbers")
    suspend fun getEsimNumbers(@Query("page") page: Int, @Query("size") size: Int): EsimNumbers

    @GET("configurator/api/v1/esim/status/{code}")
    suspend fun getActualStatusEsim(@Path("code") code: String): EsimStatus

    /**
     * The result is a raw Response, so an error status comes back for the caller to inspect
     * instead of being thrown.
     */
    @GET("configurator/api/v1/esim/{msisdn}/info")
    suspend fun getEsinInfo(@Path("msisdn") msisdn: String): Response<ResponseBody>

    /**
     * The number fills the msisdn placeholder, even though the parameter is named esimNumber.
     */
    @POST("configurator/api/v1/esim/{msisdn}/activate")
    suspend fun activateEsimNumber(@Path("msisdn") esimNumber: String, @Query("lang") lang: String): Esim

    @POST("configurator/api/v1/esim/{msisdn}/data")
    suspend fun addUserEsimData(@Path("msisdn") msisdn: String, @Body userEsimData: UserEsimData): Esim
}
