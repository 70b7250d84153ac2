/*
 * Serializes a tariff property into an Android Parcel and rebuilds it from one, so the object can
 * be passed in Intents or Bundles. writeToParcel writes the fields in a fixed sequence, and the
 * secondary constructor, reached through CREATOR, reads them back in that same sequence. Nested
 * icons are handed to Image's own parcel format. Adding, removing or reordering a field must
 * change both sides in the same way, or every later read is misaligned.
 */
package kg.beeline.data.models.tariff

import android.os.Parcel
import android.os.Parcelable

data class TariffProperty(var icon: Image? = null,
                          var id: Double? = null,
                          var showInList: Boolean? = null,
                          var title: String? = null,
                          var title_icons: List<Image>? = null,
                          var unit: String? = null,
                          var value: String? = null,
                          var strikethrough_value: String? = null,
                          var new_value: String? = null,
                          val yellow_value: String? = null) : Parcelable {
    // Nullable non-string values are preceded by an int presence flag (0 = null).
    constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null else Image.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else parcel.readDouble(),
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
                ArrayList<Image>(size).apply { repeat(size) { add(Image.CREATOR.createFromParcel(parcel)) } }
            },
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()) {
    }

    /**
     * Each nullable property is copied to a local val first, because a mutable var cannot be
     * smart-cast to non-null after the null check.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val icon = icon
        if (icon == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            icon.writeToParcel(parcel, flags)
        }
        val id = id
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(id)
        }
        val showInList = showInList
        if (showInList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Booleans travel as ints, and the reader treats any nonzero value as true.
            parcel.writeInt(if (showInList) 1 else 0)
        }
        parcel.writeString(title)
        // Null and empty are kept apart on the wire. Null writes only 0, while an empty list
        // writes 1 then size 0 and reads back as an empty ArrayList. Two images write 1, then 2,
        // then both images.
        val titleIcons = title_icons
        if (titleIcons == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(titleIcons.size)
            for (image in titleIcons) {
                image.writeToParcel(parcel, flags)
            }
        }
        // The five trailing strings are read back by position, so their order here must match the
        // constructor.
        parcel.writeString(unit)
        parcel.writeString(value)
        parcel.writeString(strikethrough_value)
        parcel.writeString(new_value)
        parcel.writeString(yellow_value)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TariffProperty> {
        override fun createFromParcel(parcel: Parcel): TariffProperty {
            return TariffProperty(parcel)
        }

        override fun newArray(size: Int): Array<TariffProperty?> {
            return arrayOfNulls(size)
        }
    }
}
