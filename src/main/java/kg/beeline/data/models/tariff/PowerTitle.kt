/*
 * Holds a text line with an optional list of icons, and writes them to and reads them back from an
 * Android Parcel. The constructor that takes a Parcel must read values in exactly the order
 * writeToParcel writes them.
 */
package kg.beeline.data.models.tariff

import android.os.Parcel
import android.os.Parcelable

data class PowerTitle(
        var text: String? = null,
        val icons: List<Image>? = null
) : Parcelable {
    /**
     * Reads the text, then a 0/1 flag. If the flag is 1, it reads a count and then that many Image
     * records. For example, the ints 1, 2 give a list of two icons.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            if (parcel.readInt() == 0) null else List(parcel.readInt()) { Image.CREATOR.createFromParcel(parcel) }) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(text)
        // A null list is written as the single int 0. A non-null list is written as 1, then its
        // size, then each Image in turn, so the reader can tell null apart from an empty list.
        if (icons == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(icons.size)
            icons.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PowerTitle> {
        override fun createFromParcel(parcel: Parcel): PowerTitle {
            return PowerTitle(parcel)
        }

        override fun newArray(size: Int): Array<PowerTitle?> {
            return arrayOfNulls(size)
        }
    }
}
