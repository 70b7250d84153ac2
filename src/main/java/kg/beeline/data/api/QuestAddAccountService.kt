package kg.beeline.data.api

import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

interface QuestAddAccountService {

    /**
     * Marks a quest task done for a number just added, with that number's own token.
     */
    @POST("billing/api/v1/quest/{msisdn}/task/{type}")
    suspend fun setTask(
        @Path("msisdn") msisdn: String,
        @Path("type") type: String,
        @Header("Authorization") token: String
    )
}
