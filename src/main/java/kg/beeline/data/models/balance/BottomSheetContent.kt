/*
 * Content for a bottom sheet: a required title and enabled flag, with every other field optional.
 */
package kg.beeline.data.models.balance

import kg.beeline.data.models.tariff.Image

data class BottomSheetContent(
    val title: String,
    val description: String? = null,
    val img: Image? = null,
    val button: String? = null,
    val isEnabled: Boolean
)
