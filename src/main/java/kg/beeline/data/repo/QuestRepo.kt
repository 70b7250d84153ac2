/*
 * Runs quest and service requests for the current subscriber. Each suspend method switches to the
 * IO dispatcher and loads the stored user from userDataSource. It then passes that user's msisdn,
 * plus subscription_id for activation, to QuestService or BaseService. The remote result comes
 * back unchanged.
 */
package kg.beeline.data.repo

import kg.beeline.data.api.BaseService
import kg.beeline.data.api.QuestService
import kg.beeline.data.database.quest.QuestDTO
import kg.beeline.data.models.auth.QuestApplyEntity
import kg.beeline.data.models.product.Service
import kg.beeline.data.models.tariff.TaskResponse

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class QuestRepo constructor(
    val quest: QuestService,
    val baseService: BaseService,
    val userDataSource: UserDataSourceImpl) {

    /**
     * The user is fetched again on every call, so changes to the stored subscriber apply to the
     * next request.
     */
    suspend fun checkService(): List<Service> = withContext(Dispatchers.IO) {
        val user = userDataSource.fetchUser()
        quest.checkService(user.msisdn)
    }

    suspend fun activateService(serviceCode: String): TaskResponse = withContext(Dispatchers.IO) {
        val user = userDataSource.fetchUser()
        // Only the first element returned by addService is kept; an empty result makes first()
        // throw.
        baseService.addService(user.subscription_id, user.msisdn, serviceCode).first()
    }

    suspend fun applyAward(type: String): QuestApplyEntity = withContext(Dispatchers.IO) {
        val user = userDataSource.fetchUser()
        quest.applyAward(user.msisdn, type)
    }

    suspend fun setTask(type: String): Unit = withContext(Dispatchers.IO) {
        val user = userDataSource.fetchUser()
        quest.setTask(user.msisdn, type)
    }

    suspend fun setAward(type: String): Unit = withContext(Dispatchers.IO) {
        val user = userDataSource.fetchUser()
        quest.setAward(user.msisdn, type)
    }

    suspend fun checkState(): List<QuestDTO> = withContext(Dispatchers.IO){
        val user = userDataSource.fetchUser()
        quest.checkState(user.msisdn)
    }
}
