/*
 * Runs an advent calendar feature by combining remote services, the current user, a local database
 * and preferences, with each call moved onto the IO dispatcher. Terms come from the Strapi service
 * in the language stored under "initial_lang", or "ru" if that is not set. The other calls first
 * load the user and send its subscription id and msisdn. visit relies on the tasks that
 * fetchCalendarTasks caches in the database.
 */
package kg.beeline.data.repo

import android.content.SharedPreferences
import kg.beeline.data.api.AdventCalendarService
import kg.beeline.data.api.StrapiService
import kg.beeline.data.database.AppDatabase
import kg.beeline.data.models.AdventTerms
import kg.beeline.data.models.CalendarRanking
import kg.beeline.data.models.CalendarTaskStatuses
import kg.beeline.data.models.CalendarTasks
import kg.beeline.data.models.CalendarVisitRequestBody
import kg.beeline.data.models.ParticipationStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AdventCalendarRepo(
    private val strapiService: StrapiService,
    private val service: AdventCalendarService,
    private val userDataSourceImpl: UserDataSourceImpl,
    private val database: AppDatabase,
    private val prefs: SharedPreferences
) {
    suspend fun fetchTerms(): List<AdventTerms> {
        return withContext(Dispatchers.IO) {
            val lang = prefs.getString("initial_lang", "ru")!!
            strapiService.fetchAdventTerms(lang, "promotion_terms")
        }
    }

    suspend fun fetchClaimTerms(): List<AdventTerms> {
        return withContext(Dispatchers.IO) {
            val lang = prefs.getString("initial_lang", "ru")!!
            strapiService.fetchAdventTerms(lang, "claim_terms")
        }
    }

    suspend fun participate() {
        withContext(Dispatchers.IO) {
            val user = userDataSourceImpl.fetchUser()
            service.participate(user.subscription_id, user.msisdn)
        }
    }

    suspend fun fetchParticipationStatus(): ParticipationStatus? {
        return withContext(Dispatchers.IO) {
            val user = userDataSourceImpl.fetchUser()
            service.fetchStatus(user.subscription_id, user.msisdn)
        }
    }

    suspend fun fetchRanking(): List<CalendarRanking> {
        return withContext(Dispatchers.IO) {
            val user = userDataSourceImpl.fetchUser()
            service.fetchRanking(user.subscription_id, user.msisdn)
        }
    }

    suspend fun fetchCalendarTasks(): CalendarTasks {
        return withContext(Dispatchers.IO) {
            val user = userDataSourceImpl.fetchUser()
            val tasks = service.fetchCalendarTasks(user.subscription_id, user.msisdn)
            // The cached tasks are replaced by the fresh response, so visit later compares against
            // this latest set.
            database.calendarDao().clearAndInsert(tasks)
            tasks
        }
    }

    suspend fun visit(deeplink: String): Boolean {
        return withContext(Dispatchers.IO) {
            val user = userDataSourceImpl.fetchUser()
            val tasks = database.calendarDao().fetchTasks()
            // Only the first task with READY status is used; if there is none, visit returns false
            // without a network call.
            val currentTask = tasks?.tasks?.find { task ->
                task.status == CalendarTaskStatuses.READY
            }
            // The deeplink must match exactly; for example, a READY task with deeplink "a" and the
            // argument "b" gives false.
            if (currentTask != null && currentTask.content?.deeplink == deeplink) {
                // The server's answer about whether the quest is finished becomes the result; the
                // local cache is not updated here.
                service.visit(
                    user.subscription_id, user.msisdn, CalendarVisitRequestBody(
                        currentTask.content!!.deeplink
                    )
                ).isUserFinishedCalendarQuest
            } else {
                false
            }
        }

    }
}
