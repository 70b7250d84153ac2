/*
 * Sends a quest task of a given type for a number, with its token, on the IO dispatcher.
 */
package kg.beeline.data.repo

import kg.beeline.data.api.QuestAddAccountService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class QuestAddAccountRepo(
    private val quest: QuestAddAccountService
) {
    suspend fun setTask(type: String, msisdn: String, token: String) {
        withContext(Dispatchers.IO) {
            quest.setTask(msisdn, type, token)
        }
    }
}
