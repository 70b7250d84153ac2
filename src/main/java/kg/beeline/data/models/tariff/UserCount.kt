/*
 * Three integer fields are packed into a Parcel as consecutive ints and read back by position.
 */
package kg.beeline.data.models.tariff

import android.os.Parcel
import android.os.Parcelable

data class UserCount(
    val id: Int,
    val count: Int,
    val price: Int
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeInt(count)
        out.writeInt(price)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<UserCount> {
        /**
         * Arguments must follow the write order of id, count, price, since ints carry no names.
         */
        override fun createFromParcel(parcel: Parcel): UserCount = UserCount(
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt())
        override fun newArray(size: Int) = arrayOfNulls<UserCount>(size)
    }
}
