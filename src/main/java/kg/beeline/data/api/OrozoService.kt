/*
 * Suspend Retrofit reads: the cities of a region in the given lang, and one city's calendar as
 * OrozoTime entries.
 */
package kg.beeline.data.api

import kg.beeline.data.models.OrozoCity
import kg.beeline.data.models.OrozoTime
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface OrozoService {

    @GET("configurator/api/v1/orozo/cities/{region}")
    suspend fun fetchCities(@Path("region") region: String, @Query("lang") lang: String): List<OrozoCity>

    @GET("configurator/api/v1/orozo/calendar/{city}")
    suspend fun fetchCalendar(@Path("city") city: String): List<OrozoTime>
}
