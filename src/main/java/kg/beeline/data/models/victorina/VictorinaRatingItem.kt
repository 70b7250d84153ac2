/*
 * Describes one rating entry, with its place kept as text, a title and an image.
 */
package kg.beeline.data.models.victorina

import kg.beeline.data.models.tariff.Image

data class VictorinaRatingItem(
	val place : String,
	val title : String,
	val image : Image
)
