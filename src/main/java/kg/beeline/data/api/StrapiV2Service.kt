/*
 * Reads personification agreements; a null language leaves the lang query parameter out entirely.
 */
package kg.beeline.data.api

import kg.beeline.data.models.personification.UserAgreement
import retrofit2.http.GET
import retrofit2.http.Query

interface StrapiV2Service {

    @GET("personification-agreements")
    suspend fun personificationAgreement(@Query("lang") language: String?): List<UserAgreement>
}
