/*
 * Holds one tariff category with timestamps, a numeric id and order, and titles in three variants,
 * and writes it to a Parcel and reads it back field by field in declaration order.
 */
package kg.beeline.data.models.tariff

import android.os.Parcel
import android.os.Parcelable

data class TariffCategory(
        var created_at: String? = null,
        var id: Double? = null,
        var order: Double? = null,
        var title: String? = null,
        var title_ky: String? = null,
        var title_en: String? = null,
        var updated_at: String? = null
) : Parcelable{

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(created_at)
        // A 0/1 flag goes before each nullable Double because writeDouble cannot carry null; id
        // 5.0 is written as 1 then 5.0, and a null id as just 0.
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The !! is needed because id is a mutable property, so the null check above does not
            // smart-cast it.
            parcel.writeDouble(id!!)
        }
        if (order == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(order!!)
        }
        parcel.writeString(title)
        parcel.writeString(title_ky)
        parcel.writeString(title_en)
        parcel.writeString(updated_at)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TariffCategory> {
        override fun createFromParcel(parcel: Parcel): TariffCategory {
            return TariffCategory(
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readDouble(),
                    if (parcel.readInt() == 0) null else parcel.readDouble(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<TariffCategory?> {
            return arrayOfNulls(size)
        }
    }

}
