/*
 * Combines prize ratings with an instructions link button and a winners link button.
 */
package kg.beeline.data.models.victorina

data class VictorinaRatingContent(
	val instructions_link : LinkButtonContent,
	val prize : VictorinaPrizes,
	val winners_link : LinkButtonContent
)
