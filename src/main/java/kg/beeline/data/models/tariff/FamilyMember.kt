/*
 * Holds one family member's four nullable text fields and lets Android pass it between components
 * as a Parcel. writeToParcel writes the fields in constructor order, and Creator, exposed as
 * CREATOR, reads them back in that same order.
 */
package kg.beeline.data.models.tariff

import android.os.Parcel
import android.os.Parcelable

data class FamilyMember(val msisdn: String?, val type: String?, val aliasName: String?, val status: String?) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeString(msisdn)
            writeString(type)
            writeString(aliasName)
            writeString(status)
        }
    }

    override fun describeContents() = 0

    class Creator : Parcelable.Creator<FamilyMember> {
        /**
         * The reads must follow the write order exactly, since a Parcel keeps no field names;
         * swapping two calls would silently swap the values.
         */
        override fun createFromParcel(parcel: Parcel) = FamilyMember(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString())
        override fun newArray(size: Int): Array<FamilyMember?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FamilyMember> = Creator()
    }
}
