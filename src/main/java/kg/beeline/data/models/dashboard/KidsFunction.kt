/*
 * One kids-feature item: optional title, description and icon.
 */
package kg.beeline.data.models.dashboard

import kg.beeline.data.models.tariff.Image

class KidsFunction(
    val title: String? = null,
    val description: String? = null,
    val icon: Image? = null
)
