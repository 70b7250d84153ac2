/*
 * Holds an optional text and an optional icon list, and writes them to a Parcel and rebuilds them
 * in one order: the text, then a 0/1 presence flag, then the size and each icon.
 */
package kg.beeline.data.models.tariff

import android.os.Parcel
import android.os.Parcelable

data class SuperpowerTitle(val text: String? = null, val icons: List<Image>? = null) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(text)
        if (icons == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(icons.size)
            icons.forEach { it.writeToParcel(parcel, flags) }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SuperpowerTitle> {
        override fun createFromParcel(parcel: Parcel): SuperpowerTitle {
            return SuperpowerTitle(
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else List(parcel.readInt()) { Image.CREATOR.createFromParcel(parcel) }
            )
        }

        override fun newArray(size: Int): Array<SuperpowerTitle?> {
            return arrayOfNulls(size)
        }
    }
}
