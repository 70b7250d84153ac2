package kg.beeline.data.models.personification

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A delivery or registration address.
 */
@Parcelize
data class AddressModel(
    val region: String?,
    val city: String?,
    val street: String?,
    val house: String?,
    val flat: String?
) : Parcelable
