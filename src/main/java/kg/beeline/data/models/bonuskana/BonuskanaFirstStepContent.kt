/*
 * Plain holder of title, subtitle, tooltip, counter and bonus-tooltip texts plus a banner image.
 */
package kg.beeline.data.models.bonuskana

import kg.beeline.data.models.tariff.Image

class BonuskanaFirstStepContent(
    val title: String,
    val subtitle: String,
    val tooltip_text: String,
    val counter_text: String,
    val bonus_tooltip: String,
    val banner: Image
)
