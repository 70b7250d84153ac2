/*
 * Declares storage of the reminder list: a whole-list replace and a read of it.
 */
package kg.beeline.data.database.dao

import kg.beeline.data.models.reminder.Reminder

interface RemindersDao {
    suspend fun clearAndInsert(reminders: List<Reminder>)

    suspend fun fetchReminders(): List<Reminder>
}
