/*
 * Holds optional trial display text and icon; every field may be null.
 */
package kg.beeline.data.models.dashboard

import kg.beeline.data.models.tariff.Image

class TrialContent(
    val title: String?,
    val subtitle: String?,
    val icon: Image?
)
