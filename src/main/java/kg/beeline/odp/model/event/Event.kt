/*
 * A plain sealed event, not a CoreEvent, whose Loading case switches loading on or off.
 */
package kg.beeline.odp.model.event

sealed class Event{
    class Loading(val isLoading: Boolean): Event()
}
