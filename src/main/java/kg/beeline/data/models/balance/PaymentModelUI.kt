/*
 * Holds one payment record in display-ready form and lets Android pass it between components as a
 * Parcelable. writeToParcel flattens the fields in a fixed order, and CREATOR rebuilds the object
 * by reading the same sequence back. Both lists must change together whenever a field is added,
 * removed or reordered, or every later value will be read into the wrong property.
 */
package kg.beeline.data.models.balance

import android.os.Parcel
import android.os.Parcelable

/**
 * Every parameter except paymentStatus has a default, so callers must always supply a status. The
 * positional constructor call in createFromParcel depends on this exact parameter order.
 */
data class PaymentModelUI(
    val id: Long = 0L,
    val serviceId: Int = 0,
    val qrPointId: Long = 0L,
    val serviceName: String = "",
    val destination: String = "",
    val amount: Double = 0.0,
    val commission: Double = 0.0,
    val sourceType: String = "",
    val createdDate: String = "",
    val bill: String = "",
    val phone: String = "",
    val account: String = "",
    val paymentMethod: String = "",
    val provider: String = "",
    val comment: String = "",
    val paymentStatus: PaymentStatusType,
    val amountStatus: String = "",
    val isRepeatable: Boolean = false,
    val categoryName: String = "",
    val cashbackAmount: Double = 0.0,
    val cashbackStatus: String = ""
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentModelUI> = object : Parcelable.Creator<PaymentModelUI> {
            override fun createFromParcel(parcel: Parcel): PaymentModelUI {
                // Reads values by position in the same order writeToParcel writes them, and a
                // mismatch shifts every later read. The non-null assertions on strings rely on
                // every String field being non-nullable when it is written.
                return PaymentModelUI(
                    parcel.readLong(),
                    parcel.readInt(),
                    parcel.readLong(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readDouble(),
                    parcel.readDouble(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    PaymentStatusType.valueOf(parcel.readString()!!),
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    parcel.readString()!!,
                    parcel.readDouble(),
                    parcel.readString()!!
                )
            }

            // The framework uses this to allocate arrays of this type, and each slot starts as
            // null until it is filled.
            override fun newArray(size: Int): Array<PaymentModelUI?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeInt(serviceId)
        parcel.writeLong(qrPointId)
        parcel.writeString(serviceName)
        parcel.writeString(destination)
        parcel.writeDouble(amount)
        parcel.writeDouble(commission)
        parcel.writeString(sourceType)
        parcel.writeString(createdDate)
        parcel.writeString(bill)
        parcel.writeString(phone)
        parcel.writeString(account)
        parcel.writeString(paymentMethod)
        parcel.writeString(provider)
        parcel.writeString(comment)
        // The status is stored by its enum name and restored with valueOf, not with from. It
        // round-trips exactly, but an unknown name on read would throw instead of falling back to
        // ERROR.
        parcel.writeString(paymentStatus.name)
        parcel.writeString(amountStatus)
        // The flag is written as 1 or 0, and createFromParcel treats any non-zero value as true.
        parcel.writeInt(if (isRepeatable) 1 else 0)
        parcel.writeString(categoryName)
        parcel.writeDouble(cashbackAmount)
        parcel.writeString(cashbackStatus)
    }
}
