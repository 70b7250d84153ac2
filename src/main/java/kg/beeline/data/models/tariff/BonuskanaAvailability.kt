/*
 * Ties a nullable service code and description to a required blocked Bonus, which must itself be
 * Parcelable.
 */
package kg.beeline.data.models.tariff

import android.os.Parcelable

import kg.beeline.data.models.bonuskana.Bonus

import kotlinx.parcelize.Parcelize

@Parcelize
data class BonuskanaAvailability(
    var service_code: String?,
    var blocked_bonus: Bonus,
    var description: String?
) : Parcelable
