/*
 * Parcels a tariff's superpower settings. writeToParcel writes the count and then both service
 * lists, and the constructor invoked by CREATOR reads them back in the same order, handing each
 * item to ServiceCode or SuperpowerService.
 */
package kg.beeline.data.models.tariff

import android.os.Parcel
import android.os.Parcelable

data class TariffSuperpowers(var max_superpowers_count: Int = 1,
                             var default_services: List<ServiceCode>,
                             var services: List<SuperpowerService>) : Parcelable {
    // Lists are written as a size followed by the items, without per-item flags.
    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readInt().let { size ->
                ArrayList<ServiceCode>(size).apply { repeat(size) { add(ServiceCode.CREATOR.createFromParcel(parcel)) } }
            },
            parcel.readInt().let { size ->
                ArrayList<SuperpowerService>(size).apply { repeat(size) { add(SuperpowerService.CREATOR.createFromParcel(parcel)) } }
            }) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The actual count is always written, so the default of 1 only matters when the object is
        // built directly in code.
        parcel.writeInt(max_superpowers_count)
        // Both lists are non-null, so they need no presence flag. For example, three codes write 3
        // then the three items, and an empty list writes 0 and reads back empty.
        parcel.writeInt(default_services.size)
        for (code in default_services) {
            code.writeToParcel(parcel, flags)
        }
        parcel.writeInt(services.size)
        for (service in services) {
            service.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TariffSuperpowers> {
        override fun createFromParcel(parcel: Parcel): TariffSuperpowers {
            return TariffSuperpowers(parcel)
        }

        override fun newArray(size: Int): Array<TariffSuperpowers?> {
            return arrayOfNulls(size)
        }
    }
}
