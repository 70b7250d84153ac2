/*
 * Defines the three states a calendar task can be in.
 */
package kg.beeline.data.models

enum class CalendarTaskStatuses{
DONE,
    SKIPPED,
    READY
}
