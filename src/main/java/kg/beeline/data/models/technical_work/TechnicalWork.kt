/*
 * Carries one technical-work notice's text, image and language, plus an on/off flag.
 */
package kg.beeline.data.models.technical_work

import kg.beeline.data.models.LanguagesEnum
import kg.beeline.data.models.tariff.Image

data class TechnicalWork(
    val title: String,
    val subtitle: String,
    val image: Image,
    val language: LanguagesEnum,
    val isEnabled: Boolean
)
