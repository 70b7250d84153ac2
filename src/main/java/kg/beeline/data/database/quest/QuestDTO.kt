/*
 * Holds one quest record as a Parcelable value, so it can be passed in a Bundle or Intent; only
 * msisdn, type, serialNumber and intervalS have no default.
 */
package kg.beeline.data.database.quest

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class QuestDTO(
    val id: Int? = null,
    val recTime: String? = null,
    val isDelete: Boolean? = null,
    val msisdn: String,
    val type: String,
    val serialNumber: Int,
    val taskStatus: Int? = null,
    val awardStatus: Int? = null,
    val taskDate: String? = null,
    val awardDate: String? = null,
    val intervalS: Int
) : Parcelable
