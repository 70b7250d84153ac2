package kg.beeline.odp.common.services

import kg.beeline.data.models.personification.SearchNumberDTO
import kg.beeline.data.models.personification.SearchNumberRequest
import kg.beeline.odp.common.retrofit.moshi.RestResponse
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The number search of the older SIM order screens (the number-search base URL).
 */
interface ChangeService {
    @POST("search")
    suspend fun search(@Body request: SearchNumberRequest): RestResponse<SearchNumberDTO>
}
