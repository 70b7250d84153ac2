/*
 * Parcelable bonus title; only text is mutable, while icons and subtitle default to null.
 */
package kg.beeline.data.models.business_bonus

import android.os.Parcelable
import kg.beeline.data.models.tariff.Image
import kotlinx.parcelize.Parcelize

@Parcelize
data class BusinessBonusTitle(
    var text: String,
    val icons: List<Image>? = null,
    val subtitle: String? = null
): Parcelable
