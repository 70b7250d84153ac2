/*
 * One suspend POST to the relative path search, sending a SearchNumberRequest and decoding a
 * SearchNumberResponse.
 */
package kg.beeline.data.api

import kg.beeline.data.models.personification.SearchNumberRequest
import kg.beeline.data.models.personification.SearchNumberResponse
import retrofit2.http.Body
import retrofit2.http.POST

interface SearchNumberService {

    @POST("search")
    suspend fun search(@Body request: SearchNumberRequest): SearchNumberResponse
}
