/*
 * A digital tariff option that moves across a Parcel field by field. writeToParcel and the Parcel
 * constructor must keep one order: three strings, an icon marker followed by the Image when
 * present, two strings, then isSelected as an int.
 */
package kg.beeline.data.models.tariff

import android.os.Parcel
import android.os.Parcelable

/**
 * One option ("power") of a digital tariff; isSelected is the subscriber's choice.
 */
data class Power(
    val service_code: String? = null,
    val title: String? = null,
    val description: String? = null,
    val icon: Image? = null,
    val price: String? = null,
    val type: String? = null,
    var isSelected: Boolean = false
) : Parcelable {

    /**
     * The icon is read only when its marker int is non-zero, and any non-zero final int reads as
     * isSelected true.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else Image.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(service_code)
        parcel.writeString(title)
        parcel.writeString(description)
        // A 0 marker stands for a null icon. A 1 is followed by the icon's own fields, written by
        // Image.writeToParcel and read back by Image.CREATOR.
        if (icon == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            icon.writeToParcel(parcel, flags)
        }
        parcel.writeString(price)
        parcel.writeString(type)
        parcel.writeInt(if (isSelected) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Power> {
        override fun createFromParcel(parcel: Parcel): Power = Power(parcel)

        override fun newArray(size: Int): Array<Power?> = arrayOfNulls(size)
    }
}
