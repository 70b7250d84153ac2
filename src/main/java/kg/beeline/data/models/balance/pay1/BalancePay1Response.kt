/*
 * Wraps a status, error, message and optional BalancePay1Model so they can be sent through a
 * Parcel. After a presence flag, the nested model is written inline by its own writeToParcel. The
 * reader must therefore call BalancePay1Model.CREATOR at exactly that point in the stream.
 */
package kg.beeline.data.models.balance.pay1

import android.os.Parcel
import android.os.Parcelable

data class BalancePay1Response(
    var status: String? = null,
    var error: String? = null,
    var data: BalancePay1Model? = BalancePay1Model(),
    var message: String? = null
) : Parcelable {
    // The nested model is preceded by a presence flag (0 = null, 1 = present)
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else BalancePay1Model.CREATOR.createFromParcel(parcel),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(status)
        parcel.writeString(error)
        val data = data
        if (data == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            data.writeToParcel(parcel, flags)
        }
        parcel.writeString(message)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BalancePay1Response> {
        override fun createFromParcel(parcel: Parcel): BalancePay1Response {
            return BalancePay1Response(parcel)
        }

        override fun newArray(size: Int): Array<BalancePay1Response?> {
            return arrayOfNulls(size)
        }
    }
}
