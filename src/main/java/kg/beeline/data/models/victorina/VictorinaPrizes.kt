/*
 * Wraps the ordered list of rating items under one rating property.
 */
package kg.beeline.data.models.victorina

data class VictorinaPrizes(
	val rating : List<VictorinaRatingItem>
)
