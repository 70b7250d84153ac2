/*
 * Holds a tariff's powers, a maximum power count, an icon, a language and an optional Ukmush
 * section, and moves them through an Android Parcel. Each nullable object field is written as a
 * 0/1 presence flag followed by its data. The Parcel constructor reads the fields in the same
 * sequence writeToParcel writes them, so adding or reordering a field means changing both
 * together.
 */
package kg.beeline.data.models.tariff

import android.os.Parcel
import android.os.Parcelable

data class PowersContainer(
        val max_powers_count: Int? = null,
        val powers: List<Power>? = null,
        val icon: Image? = null,
        val language: String? = null,
        val ukmush: Ukmush? = null
) : Parcelable {
    /**
     * Arguments are evaluated left to right, and each flag is read before its value. For example,
     * the ints 1, 3, 0 give max_powers_count 3 and powers null, and reading then moves on to the
     * icon flag.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else List(parcel.readInt()) { Power.CREATOR.createFromParcel(parcel) },
        if (parcel.readInt() == 0) null else Image.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        if (parcel.readInt() == 0) null else Ukmush.CREATOR.createFromParcel(parcel)) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The Int is nullable, so a flag comes first. Null is written as 0 alone, and 5 is written
        // as 1, 5.
        if (max_powers_count == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(max_powers_count)
        }
        if (powers == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The size is written before the elements so the reader knows how many Power records
            // to create.
            parcel.writeInt(powers.size)
            powers.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        if (icon == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            icon.writeToParcel(parcel, flags)
        }
        // Language has no flag because writeString and readString carry null themselves.
        parcel.writeString(language)
        if (ukmush == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            ukmush.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The Android framework uses this creator to rebuild instances, including arrays of them.
     */
    companion object CREATOR : Parcelable.Creator<PowersContainer> {
        override fun createFromParcel(parcel: Parcel): PowersContainer {
            return PowersContainer(parcel)
        }

        override fun newArray(size: Int): Array<PowersContainer?> {
            return arrayOfNulls(size)
        }
    }
}
