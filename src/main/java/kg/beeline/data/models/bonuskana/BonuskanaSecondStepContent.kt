package kg.beeline.data.models.bonuskana

import kg.beeline.data.models.tariff.Image

/**
 * CMS texts of the bonus account screen.
 */
data class BonuskanaSecondStepContent(
    val id: Int? = null,
    val title: String? = null,
    val subtitle: String? = null,
    val description: String? = null,
    val image: Image? = null
)
