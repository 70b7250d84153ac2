/*
 * Family tariff component that can be parcelled; its bonuses property returns the family bonus
 * list after giving the first DARYGERONLINE and KIDSECURITYETO entries their family service codes.
 */
package kg.beeline.data.models.tariff

import android.os.Parcelable

import kg.beeline.data.models.bonuskana.Bonus

import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Parcelize
data class FamilyComponent(
    val id: Int,
    val title: String?,
    val description: String?,
    val switch_tarif_text: String?,
    val button_cost: Int,
    val userCount: List<UserCount>?,
    private val family_bonuses: List<Bonus>?
) : Parcelable {
    // Switches the first matching bonuses to their family service codes
    @IgnoredOnParcel
    val bonuses: List<Bonus>?
        get() {
            if (family_bonuses == null) return null
            // Both indexes are found before any rename, and only the first match of each code
            // changes; later reads find no match and leave the list as it is.
            val darygerIndex = family_bonuses.indexOfFirst { it.service_code == "DARYGERONLINE" }
            val kidsecurityIndex = family_bonuses.indexOfFirst { it.service_code == "KIDSECURITYETO" }
            if (darygerIndex != -1) {
                // This writes into the Bonus object held by family_bonuses, so any parcel written
                // afterwards carries the family code too.
                family_bonuses[darygerIndex].service_code = "DARYGERFAMILY"
            }
            if (kidsecurityIndex != -1) {
                family_bonuses[kidsecurityIndex].service_code = "KIDSECURITYETOFAMILY"
            }
            return family_bonuses
        }
}
