/*
 * Core events for spending details: the date range as two strings, a period label by Int id, and
 * whether the filter icon shows as active. They also carry the fetched details and a request to
 * open the calendar.
 */
package kg.beeline.odp.model.event

import kg.beeline.core.model.event.CoreEvent
import kg.beeline.data.models.details.SpendingDetailsDTO

sealed class DetailsEvent : CoreEvent {
    class Range(val from: String, val to: String) : DetailsEvent()
    class PeriodText(val textId: Int) : DetailsEvent()
    class UpdateIcon(val isFiltered: Boolean) : DetailsEvent()
    class FetchResult(val details: SpendingDetailsDTO) : DetailsEvent()
    object OpenCalendar : DetailsEvent()
}
