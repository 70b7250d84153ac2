/*
 * Carries a payment amount, commission, total, an SMS-check flag, a confirmation type and a
 * message, and copies them through an Android Parcel. writeToParcel and the Parcel constructor
 * must use the same field order: three flagged floats, then a flagged boolean, then two strings.
 * CREATOR rebuilds instances from that stream.
 */
package kg.beeline.data.models.balance.pay1

import android.os.Parcel
import android.os.Parcelable

data class BalancePay1Model(
    var amount: Float? = null,
    var commissionAmount: Float? = null,
    var totalAmount: Float? = null,
    var smsCheck: Boolean? = null,
    var confirmationType: String? = null,
    var message: String? = null
) : Parcelable {
    // Each nullable value is preceded by a presence flag (0 = null, 1 = present)
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readFloat(),
        if (parcel.readInt() == 0) null else parcel.readFloat(),
        if (parcel.readInt() == 0) null else parcel.readFloat(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The local copy lets the compiler smart-cast the mutable property to non-null inside the
        // else branch.
        val amount = amount
        if (amount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeFloat(amount)
        }
        val commissionAmount = commissionAmount
        if (commissionAmount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeFloat(commissionAmount)
        }
        val totalAmount = totalAmount
        if (totalAmount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeFloat(totalAmount)
        }
        val smsCheck = smsCheck
        if (smsCheck == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The Boolean is stored as an int, so true becomes 1 and false becomes 0; the reader
            // maps any nonzero int back to true.
            parcel.writeInt(if (smsCheck) 1 else 0)
        }
        // The strings go last with no presence flag, because writeString records null by itself.
        parcel.writeString(confirmationType)
        parcel.writeString(message)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BalancePay1Model> {
        override fun createFromParcel(parcel: Parcel): BalancePay1Model {
            return BalancePay1Model(parcel)
        }

        override fun newArray(size: Int): Array<BalancePay1Model?> {
            return arrayOfNulls(size)
        }
    }
}
