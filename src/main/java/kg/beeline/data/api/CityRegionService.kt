/*
 * Retrofit lookups of regions and of cities.
 */
package kg.beeline.data.api

import kg.beeline.data.models.personification.CitiesDTO
import kg.beeline.data.models.personification.RegionDTO
import retrofit2.http.GET
import retrofit2.http.Query

interface CityRegionService {

    @GET("regions")
    suspend fun regions(): List<RegionDTO>

    /**
     * If regionId is null, the query parameter is left out of the request.
     */
    @GET("cities")
    suspend fun cities(@Query("regionId") regionId: Int?): List<CitiesDTO>
}
