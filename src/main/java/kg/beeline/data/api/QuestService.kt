/*
 * Suspend Retrofit calls on quests keyed by msisdn alone: checking services and state, marking a
 * task or award, and applying an award, with {type} naming which one.
 */
package kg.beeline.data.api

import kg.beeline.data.database.quest.QuestDTO
import kg.beeline.data.models.auth.QuestApplyEntity
import kg.beeline.data.models.product.Service
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface QuestService {

    @GET("billing/api/v1/quest/{msisdn}/services")
    suspend fun checkService(@Path("msisdn") msisdn: String): List<Service>

    @POST("billing/api/v1/quest/{msisdn}/award/{type}/apply")
    suspend fun applyAward(@Path("msisdn") msisdn: String, @Path("type") type: String): QuestApplyEntity

    /**
     * Same path as QuestAddAccountService.setTask, but this version takes no Authorization
     * argument.
     */
    @POST("billing/api/v1/quest/{msisdn}/task/{type}")
    suspend fun setTask(@Path("msisdn") msisdn: String, @Path("type") type: String)

    @POST("billing/api/v1/quest/{msisdn}/award/{type}")
    suspend fun setAward(@Path("msisdn") msisdn: String, @Path("type") type: String)

    @GET("billing/api/v1/quest/{msisdn}/state")
    suspend fun checkState(@Path("msisdn") msisdn: String): List<QuestDTO>
}
