/*
 * Pairs a task status with its content, which defaults to null.
 */
package kg.beeline.data.models

data class CalendarTask (
    val status: CalendarTaskStatuses,
    val content: CalendarTaskContent? = null
)
