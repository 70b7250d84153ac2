/*
 * Stores a count string and an optional list of images, writing them to a Parcel as a null flag, a
 * size and then each image, and reading them back in that order.
 */
package kg.beeline.data.models.tariff

import android.os.Parcel
import android.os.Parcelable

class UkmushChannel(
    val count: String?,
    val icons: List<Image>? = emptyList()
): Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(count)
        if(icons == null){
            out.writeInt(0)
        } else {
            // A null list and an empty list differ in the Parcel: null writes only 0, while an
            // empty list writes 1 and then a size of 0.
            out.writeInt(1)
            out.writeInt(icons.size)
            icons.forEach {
                it.writeToParcel(out, flags)
            }
        }
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<UkmushChannel> {
        override fun createFromParcel(parcel: Parcel): UkmushChannel = UkmushChannel(
            parcel.readString(),
            if(parcel.readInt() == 0) null else mutableListOf<Image>().apply {
                val size = parcel.readInt()
                for (i in 0 until size) {
                    add(Image.CREATOR.createFromParcel(parcel))
                }
            }
        )
        override fun newArray(size: Int) = arrayOfNulls<UkmushChannel>(size)
    }
}
