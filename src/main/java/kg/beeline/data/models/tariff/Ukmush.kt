/*
 * Carries a title, subtitle and optional icon, button and channel, and flattens them into a Parcel
 * so they can pass between Android components; reading back depends on using the same field order
 * as writing.
 */
package kg.beeline.data.models.tariff

import android.os.Parcel
import android.os.Parcelable

data class Ukmush(
    val title: String? = null,
    val subtitle: String? = null,
    val icon: Image? = null,
    val button: PowerButton? = null,
    val channel: UkmushChannel? = null
): Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        out.writeString(subtitle)
        // Each nullable nested object is preceded by a flag, 0 for null and 1 for present, so the
        // reader knows whether to parse it.
        if(icon == null){
            out.writeInt(0)
        } else {
            out.writeInt(1)
            icon.writeToParcel(out, flags)
        }

        if(button == null){
            out.writeInt(0)
        } else {
            out.writeInt(1)
            button.writeToParcel(out, flags)
        }

        if(channel == null){
            out.writeInt(0)
        } else {
            out.writeInt(1)
            channel.writeToParcel(out, flags)
        }
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<Ukmush> {
        /**
         * Fields are read in the exact order written; a flag of 0 yields null and reads nothing
         * more for that field.
         */
        override fun createFromParcel(parcel: Parcel): Ukmush = Ukmush(
            parcel.readString(),
            parcel.readString(),
            if(parcel.readInt() == 0) null else Image.CREATOR.createFromParcel(parcel),
            if(parcel.readInt() == 0) null else PowerButton.CREATOR.createFromParcel(parcel),
            if(parcel.readInt() == 0) null else UkmushChannel.CREATOR.createFromParcel(parcel)
        )
        override fun newArray(size: Int) = arrayOfNulls<Ukmush>(size)
    }
}
