/*
 * Holds nine nullable passport text fields, scores how many are filled, and moves them through an
 * Android Parcel. Each of the three public level getters counts the non-empty fields in a fixed
 * subset and scales that count to a fixed share. The Parcel constructor and writeToParcel must
 * keep the same field order.
 */
package kg.beeline.data.models.personification

import android.os.Parcel
import android.os.Parcelable

data class PassportIdModel(
    var name: String? = "",
    var surname: String? = "",
    var patronymic: String? = "",
    var dateOfBirth: String? = "",
    var authority: String? = "",
    var dateOfIssue: String? = "",
    var dateOfExpiry: String? = "",
    var personalNumber: String? = "",
    var documentNumber: String? = ""
) : Parcelable {

    /**
     * Reads the nine strings in exactly the order writeToParcel writes them; reordering either
     * side would shift values into the wrong fields.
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
        parcel.readString()
    )

    fun getIdentifyLevel(): Float {
        return calculateIdentifyLevel()
    }

    fun getFrontLevel(): Float {
        return calculateFrontIdentifyLevel()
    }

    fun getBackLevel(): Float {
        return calculateBackIdentifyLevel()
    }

    /**
     * Counts the non-null, non-empty fields among all nine, each worth 100/9 ≈ 11.11, so six
     * filled fields give about 66.67.
     */
    private fun calculateIdentifyLevel(): Float {
        val list = listOf(
            name,
            surname,
            patronymic,
            dateOfBirth,
            authority,
            dateOfIssue,
            dateOfExpiry,
            personalNumber,
            documentNumber
        )
        var count = 0f
        list.forEach {
            if (!it.isNullOrEmpty()) count += 1
        }
        val onePart = 100f / list.size

        return count * onePart
    }

    /**
     * Only the five front-side fields count here, each worth 66.66/5 = 13.332, so all five filled
     * gives 66.66.
     */
    private fun calculateFrontIdentifyLevel(): Float {
        val list = listOf(
            name,
            surname,
            patronymic,
            dateOfBirth,
            documentNumber
        )
        var count = 0f
        list.forEach {
            if (!it.isNullOrEmpty()) count += 1
        }
        val onePart = 66.66f / list.size

        return count * onePart
    }

    /**
     * Only authority and dateOfIssue count here, at 22.22 each; dateOfExpiry and personalNumber
     * count only in the overall level.
     */
    private fun calculateBackIdentifyLevel(): Float {
        val list = listOf(
            authority,
            dateOfIssue
        )
        var count = 0f
        list.forEach {
            if (!it.isNullOrEmpty()) count += 1
        }
        val onePart = 44.44f / list.size

        return count * onePart
    }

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
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Rebuilds instances through the Parcel constructor; newArray returns an array of nulls of the
     * requested size.
     */
    companion object CREATOR : Parcelable.Creator<PassportIdModel> {
        override fun createFromParcel(parcel: Parcel): PassportIdModel {
            return PassportIdModel(parcel)
        }

        override fun newArray(size: Int): Array<PassportIdModel?> {
            return arrayOfNulls(size)
        }
    }

}
