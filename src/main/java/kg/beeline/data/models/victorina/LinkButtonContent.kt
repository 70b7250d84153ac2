/*
 * Carries a title and link pair and flattens it into an Android Parcel, so it can be passed
 * between components and rebuilt later.
 */
package kg.beeline.data.models.victorina

import android.os.Parcel
import android.os.Parcelable

data class LinkButtonContent(val title : String, val link : String) : Parcelable {

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(title)
		parcel.writeString(link)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object {
		@JvmField
		val CREATOR = object : Parcelable.Creator<LinkButtonContent> {
			override fun createFromParcel(parcel: Parcel): LinkButtonContent {
				// Reads the strings back in the same order writeToParcel wrote them, and a null
				// string throws here.
				return LinkButtonContent(parcel.readString()!!, parcel.readString()!!)
			}

			override fun newArray(size: Int): Array<LinkButtonContent?> {
				return arrayOfNulls(size)
			}
		}
	}
}
