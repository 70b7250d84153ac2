/*
 * Carries a single flag that says whether the user finished the calendar quest.
 */
package kg.beeline.data.models

data class CalendarVisitResponse(
    val isUserFinishedCalendarQuest: Boolean,
)
