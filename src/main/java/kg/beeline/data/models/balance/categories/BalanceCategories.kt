/*
 * Holds one node of a category tree that can be passed between Android components in a Parcel.
 * writeToParcel writes the fields in a fixed order and recurses into subcategories.
 * Creator.createFromParcel reads them back in that same order, so any change to one must be made
 * to the other.
 */
package kg.beeline.data.models.balance.categories

import android.os.Parcel
import android.os.Parcelable

data class BalanceCategories(
    var id: Int? = null,
    var name: String? = null,
    var image: String? = null,
    var servicesCount: Int? = null,
    var subcategories: ArrayList<BalanceCategories> = arrayListOf(),
    var code: String? = null
): Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BalanceCategories> = Creator()
    }

    class Creator : Parcelable.Creator<BalanceCategories> {
        override fun createFromParcel(parcel: Parcel): BalanceCategories {
            // Nullable ints are preceded by a 0/1 presence flag
            val id = if (parcel.readInt() == 0) null else parcel.readInt()
            val name = parcel.readString()
            val image = parcel.readString()
            val servicesCount = if (parcel.readInt() != 0) parcel.readInt() else null
            // The child count comes before the nested records. For example, a count of 2 means two
            // full child records follow, each read recursively before code.
            val size = parcel.readInt()
            val subcategories = ArrayList<BalanceCategories>(size).apply {
                repeat(size) {
                    add(CREATOR.createFromParcel(parcel))
                }
            }
            val code = parcel.readString()
            return BalanceCategories(
                id, name, image, servicesCount, subcategories, code
            )
        }

        override fun newArray(size: Int): Array<BalanceCategories?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    /**
     * The write order here must match createFromParcel exactly, and flags are passed unchanged to
     * each child.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val id = this.id
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
        parcel.writeString(name)
        parcel.writeString(image)
        val servicesCount = this.servicesCount
        if (servicesCount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(servicesCount)
        }
        // An empty list writes just 0, so the reader adds no children and goes straight to code.
        parcel.writeInt(subcategories.size)
        for (category in subcategories) {
            category.writeToParcel(parcel, flags)
        }
        parcel.writeString(code)
    }
}
