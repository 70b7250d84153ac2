/*
 * Holds dialog texts, two button titles and an image; as a plain class, its equality is by
 * identity.
 */
package kg.beeline.data.models.victorina

import kg.beeline.data.models.tariff.Image

class VictorinaDialogContent(
	val title : String,
	val subtitle : String,
	val primary_button_title : String,
	val secondary_button_title : String,
	val image : Image
)
