/*
 * Holds one service entry with its code, title, optional icon, image list and texts, and flattens
 * it into an Android Parcel and back. writeToParcel and createFromParcel must handle the fields in
 * the same order: code, title, subtitle, icon, images, button text, description, package name. The
 * nullable icon and image list are each preceded by an int flag, 0 for null and 1 for present, and
 * the list also writes its size before its elements.
 */
package kg.beeline.data.models.tariff

import android.os.Parcel
import android.os.Parcelable

data class SuperpowerService(
        var service_code: String,
        var title: PowerTitle,
        var subtitle: String? = null,
        var service_icon: Image? = null,
        val images: List<Image>? = null,
        val button_text: String? = null,
        val description: String? = null,
        val packageName: String? = ""
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(service_code)
        title.writeToParcel(parcel, flags)
        parcel.writeString(subtitle)
        // The local copy lets the compiler smart-cast the mutable property to non-null inside the
        // else branch.
        val service_icon = service_icon
        if (service_icon == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            service_icon.writeToParcel(parcel, flags)
        }
        if (images == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Example: two images are written as 1, 2, then the two Image records one after
            // another.
            parcel.writeInt(images.size)
            images.forEach { it.writeToParcel(parcel, flags) }
        }
        parcel.writeString(button_text)
        parcel.writeString(description)
        parcel.writeString(packageName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SuperpowerService> {
        override fun createFromParcel(parcel: Parcel): SuperpowerService {
            // The non-null assertion throws if a null string was read here, so service_code must
            // be written non-null.
            val service_code = parcel.readString()!!
            val title = PowerTitle.CREATOR.createFromParcel(parcel)
            val subtitle = parcel.readString()
            val service_icon = if (parcel.readInt() == 0) null else Image.CREATOR.createFromParcel(parcel)
            val images = if (parcel.readInt() == 0) null else {
                val size = parcel.readInt()
                List(size) { Image.CREATOR.createFromParcel(parcel) }
            }
            val button_text = parcel.readString()
            val description = parcel.readString()
            val packageName = parcel.readString()
            return SuperpowerService(service_code, title, subtitle, service_icon, images, button_text, description, packageName)
        }

        override fun newArray(size: Int): Array<SuperpowerService?> {
            return arrayOfNulls(size)
        }
    }
}
