/*
 * Keeps all the calendar tasks as a single JSON row with id 0 in calendar_tasks, and does its
 * writes and reads on the IO dispatcher.
 */
package kg.beeline.data.database.dao

import androidx.room.RoomDatabase
import kg.beeline.data.database.queryList
import kg.beeline.data.database.roomGson
import kg.beeline.data.database.string
import kg.beeline.data.database.write
import kg.beeline.data.models.CalendarTasks
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The calendar's tasks in one row.
 */
class CalendarDao_Impl(private val db: RoomDatabase) : CalendarDao {

    override suspend fun clearAndInsert(tasks: CalendarTasks) = withContext(Dispatchers.IO) {
        db.write {
            // The delete runs before the insert, so after each call the table holds only the row
            // with id 0 that was just written.
            execSQL("DELETE FROM calendar_tasks")
            execSQL("INSERT INTO calendar_tasks (id, json) VALUES (0, ?)", arrayOf<Any?>(roomGson.toJson(tasks)))
        }
    }

    override suspend fun fetchTasks(): CalendarTasks? = withContext(Dispatchers.IO) {
        // When no row is stored the list is empty, so firstOrNull returns null instead of
        // throwing.
        db.queryList("SELECT * FROM calendar_tasks WHERE id = 0", emptyArray()) {
            roomGson.fromJson(it.string("json"), CalendarTasks::class.java)
        }.firstOrNull()
    }
}
