/*
 * Carries recognized passport fields between Android components as a Parcelable. writeToParcel
 * writes the ten strings in declaration order, and the Parcel constructor reads them back by
 * position in that same order. Any field added, removed or reordered must change in both places,
 * or values land in the wrong fields.
 */
package kg.beeline.data.models.registration

import android.os.Parcel
import android.os.Parcelable

data class PassportRecognitionResult(
    var name: String? = "",
    var surname: String? = "",
    var patronymic: String? = "",
    var dateOfBirth: String? = "",
    var authority: String? = "",
    var dateOfIssue: String? = "",
    var dateOfExpiry: String? = "",
    var personalNumber: String? = "",
    var documentNumber: String? = "",

    var documentDataType: String? = ""
) : Parcelable {

    /**
     * A null written by writeString is read back as null, which these nullable fields accept.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(surname)
        parcel.writeString(patronymic)
        parcel.writeString(dateOfBirth)
        parcel.writeString(authority)
        parcel.writeString(dateOfIssue)
        parcel.writeString(dateOfExpiry)
        parcel.writeString(personalNumber)
        parcel.writeString(documentNumber)
        parcel.writeString(documentDataType)
    }

    /**
     * Zero means the parcel contents include no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR so Android can find the creator it needs to rebuild
     * instances; newArray returns an all-null array of the requested size.
     */
    companion object CREATOR : Parcelable.Creator<PassportRecognitionResult> {
        override fun createFromParcel(parcel: Parcel): PassportRecognitionResult {
            return PassportRecognitionResult(parcel)
        }

        override fun newArray(size: Int): Array<PassportRecognitionResult?> {
            return arrayOfNulls(size)
        }
    }
}
