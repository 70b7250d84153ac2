/*
 * Holds a nullable bonus quota, a weekly flag and two optional availability lists, and can be
 * passed between Android components as a Parcelable.
 */
package kg.beeline.data.models.tariff

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class Bonuskana(
    var quota: Int?,
    var isWeeklyTariff: Boolean,
    var availability: List<BonuskanaAvailability>? = null,
    var weekAvailability: List<BonuskanaAvailability>? = null
) : Parcelable
