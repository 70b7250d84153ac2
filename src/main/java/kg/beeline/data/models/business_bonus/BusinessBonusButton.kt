/*
 * Parcelable title and link pair that can be passed between Android components.
 */
package kg.beeline.data.models.business_bonus

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class BusinessBonusButton(
    val title: String,
    val link: String
) : Parcelable
