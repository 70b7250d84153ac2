/*
 * CoreEvent cases for the details screen: fetched spending data, a from/to range as strings, a
 * period text id, the filtered state of the icon, and a request to open the calendar.
 */
package kg.beeline.odp.ui.details.event

import kg.beeline.core.model.event.CoreEvent
import kg.beeline.odp.ui.details.model.SpendingDetailsDTO

sealed class DetailsEvent : CoreEvent {
    class FetchResult(val details: SpendingDetailsDTO) : DetailsEvent()
    class Range(val from: String, val to: String) : DetailsEvent()
    class PeriodText(val textId: Int) : DetailsEvent()
    class UpdateIcon(val isFiltered: Boolean) : DetailsEvent()
    object OpenCalendar : DetailsEvent()
}
