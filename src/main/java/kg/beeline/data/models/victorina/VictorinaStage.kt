/*
 * Holds a stage's start and end dates as unparsed strings, plus an index, title and language.
 */
package kg.beeline.data.models.victorina

data class VictorinaStage(
	val startDate : String,
	val endDate : String,
	val index : Int,
	val title : String,
	val language : String
)
