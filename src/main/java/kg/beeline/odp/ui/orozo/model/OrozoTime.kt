/*
 * Holds two Long time values together as one immutable pair.
 */
package kg.beeline.odp.ui.orozo.model

data class OrozoTime(
    val time1: Long,
    val time2: Long,
)
