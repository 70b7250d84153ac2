package kg.beeline.data.api

import kg.beeline.data.models.auth.MsisdnResponse
import retrofit2.http.GET

interface HeaderEnrichmentService {

    /**
     * The number of the mobile data connection the request came through, when known.
     */
    @GET("msisdn")
    suspend fun fetchMsisdn(): MsisdnResponse?
}
