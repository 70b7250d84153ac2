/*
 * Holds a date range together with the period type it was built from.
 */
package kg.beeline.widget.models

import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime

data class PeriodRange(
    val startDate: LocalDate,
    val endDate: LocalDate,
    val type: PeriodType
) {
    val startDateTime: LocalDateTime
        get() = startDate.atTime(LocalTime.MIDNIGHT)
    
    /**
     * This is midnight after endDate, so endDate 5 March gives 6 March 00:00 and the whole of
     * endDate lies before it.
     */
    val endDateTime: LocalDateTime
        get() = endDate.plusDays(1).atTime(LocalTime.MIDNIGHT)
}
