/*
 * The texts and action link of a promotion block's buttons, parcelled by hand as three strings in
 * a fixed order.
 */
package kg.beeline.data.models.tariff

import android.os.Parcel
import android.os.Parcelable

/**
 * The buttons of a promotion block: their texts and the link the action opens.
 */
data class PowerButton(
    val primary_button_text: String? = null,
    val secondary_button_text: String? = null,
    val action_link: String? = null
) : Parcelable {

    /**
     * Reads the primary text, the secondary text and the action link in the order writeToParcel
     * writes them. Changing the order on one side alone would mix them up.
     */
    constructor(parcel: Parcel) : this(parcel.readString(), parcel.readString(), parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(primary_button_text)
        parcel.writeString(secondary_button_text)
        parcel.writeString(action_link)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<PowerButton> {
        override fun createFromParcel(parcel: Parcel): PowerButton = PowerButton(parcel)

        /**
         * Returns an array of nulls of the requested size for the Parcelable machinery to fill.
         */
        override fun newArray(size: Int): Array<PowerButton?> = arrayOfNulls(size)
    }
}
