/*
 * Describes one dated, language-specific calendar task with its description, button label,
 * deeplink and activation flag. The title and image may be null.
 */
package kg.beeline.data.models

import com.google.gson.annotations.SerializedName
import java.util.Date
import kg.beeline.data.models.tariff.Image

data class CalendarTaskContent(
    val date: Date,
    val image: Image? = null,
    val description: String,
    @SerializedName("btn_text") val btnText: String,
    val language: LanguagesEnum,
    val immediatelyActivation: Boolean, //активировать сразу при выборе
    val deeplink: String,
    val title: String? = null
)
