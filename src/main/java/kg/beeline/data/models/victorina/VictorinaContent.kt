/*
 * Groups popup text, link buttons, top bar and timeout, and SerializedName maps snake_case JSON
 * keys to camelCase properties.
 */
package kg.beeline.data.models.victorina

import com.google.gson.annotations.SerializedName

data class VictorinaContent(
	@SerializedName("popup_text")
	val popupText : String,
	val faq : LinkButtonContent,
	@SerializedName("top_bar")
	val topBar : VictorinaTopBar,
	val timeout : VictorinaTimeoutContent,
	@SerializedName("winners_link")
	val winnersLink : LinkButtonContent
)
