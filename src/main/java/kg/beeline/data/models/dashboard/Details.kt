/*
 * Carries a title and a description across a Parcel by hand. writeToParcel writes title, then
 * desc, and the Parcel constructor reads them back in that same order.
 */
package kg.beeline.data.models.dashboard

import android.os.Parcel
import android.os.Parcelable

/**
 * A titled line of a tariff's or service's description.
 */
data class Details(
    val title: String? = null,
    val desc: String? = null
) : Parcelable {

    /**
     * The read order must match writeToParcel; changing either side alone would swap title and
     * desc.
     */
    constructor(parcel: Parcel) : this(parcel.readString(), parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(desc)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Details> {
        override fun createFromParcel(parcel: Parcel): Details = Details(parcel)

        override fun newArray(size: Int): Array<Details?> = arrayOfNulls(size)
    }
}
