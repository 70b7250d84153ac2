/*
 * Declares Retrofit calls to read a birthday promotion's state and to join it. Both take msisdn
 * first in their parameters, though subscriptionId comes first in the path.
 */
package kg.beeline.data.api

import kg.beeline.data.models.beeline_birthday.BeelineBirthday
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface BeelineBirthdayService {
    @GET("billing/api/v1/birthday-promotion/{subscriptionId}/{msisdn}/state")
    suspend fun fetchStatus(
        @Path("msisdn") msisdn: String,
        @Path("subscriptionId") subscriptionId: String,
    ): BeelineBirthday

    /**
     * Returns Unit, so only the HTTP status decides success.
     */
    @POST("billing/api/v1/birthday-promotion/{subscriptionId}/{msisdn}/participate")
    suspend fun activate(
        @Path("msisdn") msisdn: String,
        @Path("subscriptionId") subscriptionId: String
    )
}
