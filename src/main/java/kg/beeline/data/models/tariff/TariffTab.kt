/*
 * Parcels a tariff tab with its display order, id, active state and three localized titles.
 * writeToParcel and the CREATOR-backed constructor must keep the exact same field sequence.
 */
package kg.beeline.data.models.tariff

import android.os.Parcel
import android.os.Parcelable

data class TariffTab(var display_order: String? = null,
                     var id: Int? = null,
                     var isActive: Boolean? = null,
                     var title_ky: String? = null,
                     var title_ru: String? = null,
                     var title_en: String? = null) : Parcelable {
    // Nullable non-string values are preceded by an int presence flag (0 = null).
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            parcel.readString(),
            parcel.readString(),
            parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Strings need no presence flag, since writeString and readString carry null themselves.
        parcel.writeString(display_order)
        // The local copy allows the smart cast. An id of 5 writes 1 then 5, while null writes only
        // 0, so the reader must check the flag before reading a value.
        val id = id
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
        val isActive = isActive
        if (isActive == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // An isActive of false writes 1 then 0 and reads back as false, not null, because the
            // flag records presence separately from the value.
            parcel.writeInt(if (isActive) 1 else 0)
        }
        parcel.writeString(title_ky)
        parcel.writeString(title_ru)
        parcel.writeString(title_en)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TariffTab> {
        override fun createFromParcel(parcel: Parcel): TariffTab {
            return TariffTab(parcel)
        }

        override fun newArray(size: Int): Array<TariffTab?> {
            return arrayOfNulls(size)
        }
    }
}
