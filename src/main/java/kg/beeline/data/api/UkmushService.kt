/*
 * Activates TV options for a subscriber and reads their state back. Both calls put subscriptionId,
 * bound to the path name sid, and msisdn into the URL.
 */
package kg.beeline.data.api

import kg.beeline.data.models.TvStatus

import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface UkmushService {

    /**
     * The three flags travel as query text, for example
     * isTV=true&isKyrgyzcha=false&isPremier=true. The call returns nothing.
     */
    @POST("ukmush/api/v1/activate/{sid}/{msisdn}")
    suspend fun activate(
        @Path("sid") subscriptionId: String,
        @Path("msisdn") msisdn: String,
        @Query("isTV") isTV: Boolean,
        @Query("isKyrgyzcha") isKyrgyzcha: Boolean,
        @Query("isPremier") isPremier: Boolean,
    )

    @GET("ukmush/api/v1/state/{sid}/{msisdn}")
    suspend fun fetchState(
        @Path("sid") subscriptionId: String,
        @Path("msisdn") msisdn: String,
    ): TvStatus
}
