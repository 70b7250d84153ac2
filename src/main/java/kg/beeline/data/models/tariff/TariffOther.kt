/*
 * Holds the display data for one tariff entry: texts, HTML fragments, images, button labels, a
 * link and a service code. It lets Android pass that data between components through a Parcel.
 * writeToParcel and the Parcel constructor must stay mirror images. Both handle the fields in one
 * fixed order: strings go straight through, while the nullable list, the two Image fields and the
 * Double are each preceded by an int flag. CREATOR is what Android calls to rebuild an instance
 * from the parcel.
 */
package kg.beeline.data.models.tariff

import android.os.Parcel
import android.os.Parcelable

/**
 * Every property is mutable and defaults to null, so an empty instance can be built and filled in
 * later. Data class equality and copy cover all 23 constructor properties.
 */
data class TariffOther(var TextWithHtml: String? = null,
                       var __component: String? =
                           null,
                       var activate_btn_text: String? =
                           null,
                       var connected_banner_url: String? =
                           null,
                       var connected_bg_url: List<Image>? =
                           null,
                       var connected_inner_title: String? =
                           null,
                       var connected_text: String? =
                           null,
                       var connected_text_html: String? =
                           null,
                       var default_inner_title: String? =
                           null,
                       var default_text: String? =
                           null,
                       var default_text_html: String? =
                           null,
                       var description: String? =
                           null,
                       var icon: Image? =
                           null,
                       var id: Double? = null,
                       var image: Image? =
                           null,
                       var link: String? = null,
                       var second_btn_text: String? =
                           null,
                       var second_btn_url: String? =
                           null,
                       var service_code: String? =
                           null,
                       var subtitle: String? =
                           null,
                       var tariff_not_connected_text: String? =
                           null,
                       var text_banner_html: String? =
                           null,
                       var title: String? = null) : Parcelable {
    // Nullable non-string values are preceded by a presence flag (0 = null, 1 = present)
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt().let { size -> ArrayList<Image>(size).apply { for (i in 0 until size) add(Image.CREATOR.createFromParcel(parcel)) } } },
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt().takeIf { it != 0 }?.let { Image.CREATOR.createFromParcel(parcel) },
            parcel.readInt().takeIf { it != 0 }?.let { parcel.readDouble() },
            parcel.readInt().takeIf { it != 0 }?.let { Image.CREATOR.createFromParcel(parcel) },
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
    )

    // The write order must match the Parcel constructor's read order field for field. A field
    // added or moved in only one place shifts every later read, and values land in the wrong
    // properties.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(TextWithHtml)
        parcel.writeString(__component)
        parcel.writeString(activate_btn_text)
        parcel.writeString(connected_banner_url)
        // The flag is 1 whenever the list is non-null, even if it is empty. An empty list writes 1
        // then size 0 and reads back as an empty ArrayList, not null. Two images write 1, then 2,
        // then the two Image payloads.
        parcel.writeInt((connected_bg_url?.let { 1 }?:0))
        connected_bg_url?.let { list ->
            parcel.writeInt(list.size)
            // Elements are written back to back without a per-element flag, so the reader relies
            // on the size written just before them.
            list.forEach { it.writeToParcel(parcel, flags) }
        }
        parcel.writeString(connected_inner_title)
        parcel.writeString(connected_text)
        parcel.writeString(connected_text_html)
        parcel.writeString(default_inner_title)
        parcel.writeString(default_text)
        parcel.writeString(default_text_html)
        parcel.writeString(description)
        parcel.writeInt((icon?.let { 1 }?:0))
        icon?.let { it.writeToParcel(parcel, flags) }
        // The flag keeps a null id distinct from 0.0 when it is read back.
        parcel.writeInt((id?.let { 1 }?:0))
        id?.let { parcel.writeDouble(it) }
        parcel.writeInt((image?.let { 1 }?:0))
        image?.let { it.writeToParcel(parcel, flags) }
        parcel.writeString(link)
        parcel.writeString(second_btn_text)
        parcel.writeString(second_btn_url)
        parcel.writeString(service_code)
        parcel.writeString(subtitle)
        parcel.writeString(tariff_not_connected_text)
        parcel.writeString(text_banner_html)
        parcel.writeString(title)
    }

    // Returns 0 because no field carries special objects such as file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // Naming the companion CREATOR gives the class the static CREATOR field that Android looks up
    // when unparceling.
    companion object CREATOR : Parcelable.Creator<TariffOther> {
        override fun createFromParcel(parcel: Parcel): TariffOther {
            return TariffOther(parcel)
        }

        /**
         * Returns an array filled with nulls, which is used when Android reads arrays of this
         * type.
         */
        override fun newArray(size: Int): Array<TariffOther?> {
            return arrayOfNulls(size)
        }
    }
}
