/*
 * Wraps one non-null service code string and passes it through an Android Parcel as a single
 * string.
 */
package kg.beeline.data.models.tariff

import android.os.Parcel
import android.os.Parcelable

data class ServiceCode(val service_code: String) : Parcelable {
    /**
     * The !! throws if the parcel holds a null string at this position. Since service_code is
     * non-null, writeToParcel writes a real string for the reader to find.
     */
    constructor(parcel: Parcel) : this(parcel.readString()!!) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(service_code)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ServiceCode> {
        override fun createFromParcel(parcel: Parcel): ServiceCode {
            return ServiceCode(parcel)
        }

        override fun newArray(size: Int): Array<ServiceCode?> {
            return arrayOfNulls(size)
        }
    }
}
