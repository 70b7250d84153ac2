package kg.beeline.data.database.dao

import kg.beeline.data.models.CalendarTasks

interface CalendarDao {
    /** Keeps only the given tasks. */
    suspend fun clearAndInsert(tasks: CalendarTasks)

    suspend fun fetchTasks(): CalendarTasks?
}
