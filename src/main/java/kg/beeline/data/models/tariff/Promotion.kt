/*
 * Describes a promotion with a type, title and subtitle, plus an optional icon, button and Ukmush
 * channel, and lets it pass through an Android Parcel. The three strings are written directly, and
 * each nested Parcelable gets a 0/1 presence flag before its contents. Reading mirrors writing
 * field by field.
 */
package kg.beeline.data.models.tariff

import android.os.Parcel
import android.os.Parcelable

data class Promotion(
        var type: String? = null,
        val title: String? = null,
        val subtitle: String? = null,
        val promotion_icon: Image? = null,
        val button: PowerButton? = null,
        val channel: UkmushChannel? = null
) : Parcelable {
    /**
     * The three strings come first, then the icon, button and channel, each guarded by its flag. A
     * flag of 0 skips that object entirely.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else Image.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else PowerButton.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else UkmushChannel.CREATOR.createFromParcel(parcel)) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // This order must match the reads in the Parcel constructor. Swapping any two writes would
        // shift every later read.
        parcel.writeString(type)
        parcel.writeString(title)
        parcel.writeString(subtitle)
        // Nested objects write their own fields into the same parcel after the flag, so their
        // layout must also stay in sync with their creators.
        if (promotion_icon == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            promotion_icon.writeToParcel(parcel, flags)
        }
        if (button == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            button.writeToParcel(parcel, flags)
        }
        if (channel == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            channel.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion named CREATOR is the static field that Android looks up to rebuild a Promotion
     * from a parcel.
     */
    companion object CREATOR : Parcelable.Creator<Promotion> {
        override fun createFromParcel(parcel: Parcel): Promotion {
            return Promotion(parcel)
        }

        override fun newArray(size: Int): Array<Promotion?> {
            return arrayOfNulls(size)
        }
    }
}
