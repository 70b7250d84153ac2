/*
 * Carries a member's remaining balance and usage amounts, each paired with its total, plus an
 * expiry string, and makes them parcelable. writeToParcel emits nine doubles and then the string.
 * Creator reads them back in the same sequence, so the two lists must always change together.
 */
package kg.beeline.data.models.tariff

import android.os.Parcel
import android.os.Parcelable

data class FamilyMemberRemains(val mainBalance: Double, val voiceOnNet: Double, val voiceOnNetTotal: Double,
                               val smsOnNet: Double, val smsOnNetTotal: Double, val voiceOffNet: Double,
                               val voiceOffNetTotal: Double, val internet: Double, val internetTotal: Double,
                               val expiryDate: String) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeDouble(mainBalance)
            writeDouble(voiceOnNet)
            writeDouble(voiceOnNetTotal)
            writeDouble(smsOnNet)
            writeDouble(smsOnNetTotal)
            writeDouble(voiceOffNet)
            writeDouble(voiceOffNetTotal)
            writeDouble(internet)
            writeDouble(internetTotal)
            writeString(expiryDate)
        }
    }

    override fun describeContents() = 0

    class Creator : Parcelable.Creator<FamilyMemberRemains> {
        /**
         * readString() may return null, and the non-null assertion then throws, because expiryDate
         * cannot hold null. The nine doubles must be read in the order they were written.
         */
        override fun createFromParcel(parcel: Parcel) = FamilyMemberRemains(parcel.readDouble(), parcel.readDouble(), parcel.readDouble(),
            parcel.readDouble(), parcel.readDouble(), parcel.readDouble(),
            parcel.readDouble(), parcel.readDouble(), parcel.readDouble(),
            parcel.readString()!!)

        override fun newArray(size: Int): Array<FamilyMemberRemains?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FamilyMemberRemains> = Creator()
    }
}
