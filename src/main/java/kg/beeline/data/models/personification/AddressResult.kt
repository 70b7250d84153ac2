/*
 * Holds an address and contact number, with Parcelable support written by hand so it can be passed
 * between Android components. writeToParcel and Creator.createFromParcel must handle the same six
 * strings in the same order.
 */
package kg.beeline.data.models.personification

import android.os.Parcel
import android.os.Parcelable

data class AddressResult(
    val region: String?="",
    val city: String?="",
    val street: String?="",
    val house: String?="",
    val flat: String?="",
    val contactNumber: String?="")
    : Parcelable {

    /**
     * This order is the parcel format. If it is changed here but not in createFromParcel, values
     * end up in the wrong fields, for example city would be read back as region.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(region)
        parcel.writeString(city)
        parcel.writeString(street)
        parcel.writeString(house)
        parcel.writeString(flat)
        parcel.writeString(contactNumber)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<AddressResult> {
        override fun createFromParcel(parcel: Parcel): AddressResult {
            // Each readString result goes to the next constructor parameter, so the reads must
            // follow the write order above. A null that was written comes back as null, which the
            // nullable fields accept.
            return AddressResult(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString())
        }

        override fun newArray(size: Int): Array<AddressResult?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static Java field, which is where Android looks for a
         * Parcelable's creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<AddressResult> = Creator()
    }
}
