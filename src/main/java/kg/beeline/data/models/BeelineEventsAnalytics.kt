/*
 * One analytics event: its name, its date as text, and a mutable list of key/value parameters.
 */
package kg.beeline.data.models

data class BeelineEventsAnalytics(
    val event: String,
    val eventDate: String,
    val params: ArrayList<BeelineParam>)
