/*
 * Holds one tariff group with timestamps, an Int id, a Double order and a title, and writes it to
 * a Parcel and reads it back in the same field order.
 */
package kg.beeline.data.models.tariff

import android.os.Parcel
import android.os.Parcelable

data class TariffGroup(
        var created_at: String? = null,
        var id: Int? = null,
        var order: Double? = null,
        var title: String? = null,
        var updated_at: String? = null
): Parcelable{

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(created_at)
        // A 0/1 flag precedes id and order so that null survives the round trip; a null id with
        // order 2.0 is written as 0, then 1, 2.0.
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(id!!)
        }
        if (order == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(order!!)
        }
        parcel.writeString(title)
        parcel.writeString(updated_at)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TariffGroup> {
        override fun createFromParcel(parcel: Parcel): TariffGroup {
            return TariffGroup(
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readDouble(),
                    parcel.readString(),
                    parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<TariffGroup?> {
            return arrayOfNulls(size)
        }
    }

}
