/*
 * Groups a list of calendar tasks with the current date, a score and an optional id.
 */
package kg.beeline.data.models

import java.util.Date

data class CalendarTasks(
    val id: Int? = null,
    val currentDate: Date,
    val score: Double,
    val tasks: List<CalendarTask>
)
