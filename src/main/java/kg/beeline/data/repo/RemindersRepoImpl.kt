/*
 * Reads and updates the current user's reminders through a remote service, keyed by the
 * subscription id and msisdn that the user data source supplies. Fetched lists are mirrored into a
 * local table so they can be read without the network. Every call switches to the IO dispatcher.
 */
package kg.beeline.data.repo

import kg.beeline.data.api.YandexReminderService
import kg.beeline.data.database.dao.RemindersDao
import kg.beeline.data.models.RemindersEnum
import kg.beeline.data.models.reminder.Reminder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RemindersRepoImpl(
    private val yandexReminderService: YandexReminderService,
    private val userDataSource: UserDataSourceImpl,
    private val remindersDao: RemindersDao
){
    suspend fun getReminders(): List<Reminder>? {
        return withContext(Dispatchers.IO){
            val user = userDataSource.fetchUser()
            val resp = yandexReminderService.getReminders(user.subscription_id, user.msisdn)
            // A null response skips the cache, so the reminders stored earlier stay in place and
            // the method returns null.
            resp?.let { remindersDao.clearAndInsert(it) }
            // hand back a copy of the fetched list
            resp?.map { it }
        }
    }

    suspend fun resetReminder(code: RemindersEnum){
        withContext(Dispatchers.IO){
            val user = userDataSource.fetchUser()
            yandexReminderService.resetReminder(user.subscription_id, user.msisdn, code)
        }
    }

    suspend fun increaseReminder(code: RemindersEnum){
        withContext(Dispatchers.IO){
            val user = userDataSource.fetchUser()
            yandexReminderService.increaseReminder(user.subscription_id, user.msisdn, code)
        }
    }

    suspend fun getLocalReminders(): List<Reminder>? {
        // Reads only what getReminders last stored, with no network call.
        return withContext(Dispatchers.IO){ remindersDao.fetchReminders() }
    }
}
