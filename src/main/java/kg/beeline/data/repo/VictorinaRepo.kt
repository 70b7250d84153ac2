/*
 * Wraps the quiz feature's network calls and runs each one on Dispatchers.IO. User-bound calls
 * first load the user from userDataSourceImpl and then pass its subscription_id and msisdn to the
 * quiz service. Content and rating texts come from strapiService in the language stored under
 * "initial_lang", which defaults to "ru".
 */
package kg.beeline.data.repo

import android.content.SharedPreferences
import kg.beeline.data.api.StrapiService
import kg.beeline.data.api.VictorinaService
import kg.beeline.data.models.may24.May24DialogContentContainer
import kg.beeline.data.models.victorina.VictorinaBoxPosition
import kg.beeline.data.models.victorina.VictorinaContent
import kg.beeline.data.models.victorina.VictorinaRatingContent
import kg.beeline.data.models.victorina.VictorinaStage
import kg.beeline.data.models.victorina.VictorinaStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class VictorinaRepo(
    private val strapiService: StrapiService,
    private val prefs: SharedPreferences,
    private val service: VictorinaService,
    private val userDataSourceImpl: UserDataSourceImpl,
) {
    /**
     * Stores the counter under "VICTORINA_COUNTER" with apply, so the write to disk happens
     * asynchronously and this call does not suspend.
     */
    fun setCounter(number: Int) {
        prefs.edit().putInt("VICTORINA_COUNTER", number).apply()
    }

    suspend fun fetchParticipationStatus(): VictorinaStatus = withContext(Dispatchers.IO) {
        val user = userDataSourceImpl.fetchUser()
        return@withContext service.status(user.subscription_id, user.msisdn)
    }

    /**
     * Any value the service call returns is discarded, so callers only learn whether the call
     * completed or threw.
     */
    suspend fun participate() {
        withContext(Dispatchers.IO) {
            val user = userDataSourceImpl.fetchUser()
            return@withContext service.participate(user.subscription_id, user.msisdn)
        }
    }

    suspend fun fetchContent(): List<VictorinaContent> = withContext(Dispatchers.IO) {
        return@withContext strapiService.fetchVictorinaContent(prefs.getString("initial_lang", "ru")!!)
    }

    /**
     * Wraps the chosen position in VictorinaBoxPosition and returns the dialog content the server
     * sends back.
     */
    suspend fun sendBox(position: Int): May24DialogContentContainer = withContext(Dispatchers.IO) {
        val user = userDataSourceImpl.fetchUser()
        return@withContext service.sendBox(VictorinaBoxPosition(position), user.subscription_id, user.msisdn)
    }

    suspend fun fetchRatingContent(): List<VictorinaRatingContent> = withContext(Dispatchers.IO) {
        return@withContext strapiService.fetchVictorinaRatingContent(prefs.getString("initial_lang", "ru")!!)
    }

    /**
     * Unlike the other content fetches, the stages request carries no language parameter.
     */
    suspend fun fetchStages(): List<VictorinaStage> = withContext(Dispatchers.IO) {
        return@withContext strapiService.fetchVictorinaStages()
    }
}
