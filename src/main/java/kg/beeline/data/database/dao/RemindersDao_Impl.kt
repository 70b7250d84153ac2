/*
 * Keeps reminders as ordered JSON rows in the reminders table, replaced as a whole and read back
 * on the IO dispatcher.
 */
package kg.beeline.data.database.dao

import androidx.room.RoomDatabase
import kg.beeline.data.database.queryList
import kg.beeline.data.database.roomGson
import kg.beeline.data.database.string
import kg.beeline.data.database.write
import kg.beeline.data.models.reminder.Reminder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RemindersDao_Impl(private val db: RoomDatabase) : RemindersDao {

    override suspend fun clearAndInsert(reminders: List<Reminder>) = withContext(Dispatchers.IO) {
        db.write {
            execSQL("DELETE FROM reminders")
            // Each index becomes the row's position, so fetchReminders returns the list in the
            // order it was given. An empty list leaves the table empty.
            reminders.forEachIndexed { index, reminder ->
                execSQL("INSERT INTO reminders (position, json) VALUES (?, ?)", arrayOf<Any?>(index, roomGson.toJson(reminder)))
            }
        }
    }

    override suspend fun fetchReminders(): List<Reminder> = withContext(Dispatchers.IO) {
        db.queryList("SELECT * FROM reminders ORDER BY position", emptyArray()) {
            roomGson.fromJson(it.string("json"), Reminder::class.java)
        }
    }
}
