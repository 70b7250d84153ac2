/*
 * Immutable request holding three required strings: pin, number and series.
 */
package kg.beeline.data.models

data class GRSRequest(
	val pin: String,
	val number: String,
	val series: String

)
