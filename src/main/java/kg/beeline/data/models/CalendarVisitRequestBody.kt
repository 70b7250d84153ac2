package kg.beeline.data.models

/**
 * Reports a visit to the page a calendar task points at.
 */
data class CalendarVisitRequestBody(
    val deeplink: String
)
