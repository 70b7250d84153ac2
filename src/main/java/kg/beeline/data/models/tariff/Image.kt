package kg.beeline.data.models.tariff

import android.os.Parcel
import android.os.Parcelable
import kg.beeline.data.common.ApiKeys

/**
 * A CMS image; url is relative to the CMS address, fullUrl is the address to load
 * (the CMS address itself when url is missing).
 */
data class Image(
    val id: Int? = null,
    val name: String? = null,
    val url: String? = null
) : Parcelable {

    val fullUrl: String
        get() = url.orEmpty().let { if (it.startsWith("http")) it else ApiKeys.strapiUrl() + it.removePrefix("/") }

    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
        parcel.writeString(name)
        parcel.writeString(url)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Image> {
        override fun createFromParcel(parcel: Parcel): Image = Image(parcel)

        override fun newArray(size: Int): Array<Image?> = arrayOfNulls(size)
    }
}
