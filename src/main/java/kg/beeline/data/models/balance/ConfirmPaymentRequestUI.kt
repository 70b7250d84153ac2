/*
 * Mutable, Parcelable form of the payment confirmation data, so it can travel in Android bundles
 * and intents. writeToParcel writes every field in a fixed order and CREATOR reads them back in
 * that same order, since a Parcel stores values without names. A nullable Int is written as a
 * presence flag, and the map as a count followed by key/value pairs.
 */
package kg.beeline.data.models.balance

import android.os.Parcel
import android.os.Parcelable

data class ConfirmPaymentRequestUI(
    var serviceId: Int = -1,
    var account: String? = null,
    var amount: String? = "",
    var commissionAmount: String? = "",
    var phones: List<String>? = null,
    var smsCode: String? = "",
    var comment: String? = null,
    var commonAccountCode: String? = null,
    var paymentMethodId: Int? = null,
    var details: Map<String, String> = HashMap(),
    var serviceMessage: String? = null,
) : Parcelable {

    /**
     * The write order must match createFromParcel exactly; a moved or missing write shifts every
     * later read onto the wrong value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(serviceId)
        parcel.writeString(account)
        parcel.writeString(amount)
        parcel.writeString(commissionAmount)
        parcel.writeStringList(phones)
        parcel.writeString(smsCode)
        parcel.writeString(comment)
        parcel.writeString(commonAccountCode)
        // Presence flag, followed by the value when present
        val paymentMethodId = paymentMethodId
        if (paymentMethodId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(paymentMethodId)
        }
        // The entry count comes first so the reader knows how many pairs follow, e.g. {"a":"1"} is
        // written as 1, "a", "1".
        parcel.writeInt(details.size)
        details.forEach {
            parcel.writeString(it.key)
            parcel.writeString(it.value)
        }
        parcel.writeString(serviceMessage)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ConfirmPaymentRequestUI> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): ConfirmPaymentRequestUI {
            return ConfirmPaymentRequestUI(
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.createStringArrayList(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                run {
                    val size = parcel.readInt()
                    // LinkedHashMap keeps the pairs in the order they were written; the types are
                    // nullable because readString may return null.
                    val map = LinkedHashMap<String?, String?>(size)
                    repeat(size) {
                        map.put(parcel.readString(), parcel.readString())
                    }
                    // Keys and values come from a non-null Map<String, String> in writeToParcel,
                    // so a parcel written by this class holds only non-null strings.
                    map as Map<String, String>
                },
                parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<ConfirmPaymentRequestUI?> {
            return arrayOfNulls(size)
        }
    }
}
