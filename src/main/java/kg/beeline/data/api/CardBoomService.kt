/*
 * Retrofit endpoints for card-boom: posting selected cards, and reading the points, participation
 * and ratings of one number under one subscription.
 */
package kg.beeline.data.api

import kg.beeline.data.models.card_boom.CardBoomPointsResponse
import kg.beeline.data.models.card_boom.CardBoomRatingsResponse
import kg.beeline.data.models.card_boom.CardBoomRequestBody
import kg.beeline.data.models.card_boom.CardBoomResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface CardBoomService {

    /**
     * The body comes first among the parameters; Retrofit fills path placeholders by name, so the
     * order of parameters does not matter.
     */
    @POST("billing/api/v1/card-boom/{subscriptionId}/{msisdn}/cards")
    suspend fun sendSelectedCards(
        @Body cards: CardBoomRequestBody,
        @Path("subscriptionId") subscriptionId: String,
        @Path("msisdn") msisdn: String
    ): CardBoomResponse

    @GET("billing/api/v1/card-boom/{subscriptionId}/{msisdn}/points")
    suspend fun fetchPoints(
        @Path("subscriptionId") subscriptionId: String,
        @Path("msisdn") msisdn: String
    ): CardBoomPointsResponse

    /**
     * The whole response body is converted to a Boolean, so it must be a bare true or false.
     */
    @GET("billing/api/v1/card-boom/{subscriptionId}/{msisdn}/participation")
    suspend fun fetchParticipationStatus(
        @Path("subscriptionId") subscriptionId: String,
        @Path("msisdn") msisdn: String
    ): Boolean

    @GET("billing/api/v1/card-boom/{subscriptionId}/{msisdn}/ratings")
    suspend fun fetchRatings(
        @Path("subscriptionId") subscriptionId: String,
        @Path("msisdn") msisdn: String
    ): CardBoomRatingsResponse
}
