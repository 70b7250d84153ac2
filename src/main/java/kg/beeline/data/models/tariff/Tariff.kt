/*
 * Holds one tariff's display and offer data and lets it cross Android component boundaries as a
 * Parcelable, through hand-written code rather than a generated implementation. writeToParcel and
 * CREATOR.createFromParcel follow one shared layout, field by field in constructor order. Each
 * nullable non-string field is preceded by a presence int, 0 for null and 1 for present. Lists add
 * an element count after that flag. Because reading is positional, a field added, removed or moved
 * must change the constructor, the writer and the reader at the same spot, or every later field is
 * read from the wrong bytes.
 */
package kg.beeline.data.models.tariff

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import com.google.gson.annotations.Expose
import kg.beeline.data.models.dashboard.Details

/**
 * Описание тарифа
 */
data class Tariff(
    var canRefreshLeftovers: Boolean? = null,
    var card_image: Image? = null,
    var details: List<Details>? = null,
    var display_order: Int? = null,
    var duration: String? = null,
    var hide_button: Boolean? = null,
    var image_content: Image? = null,
    var others: List<TariffOther>? = null,
    var price: String? = null,
    var properties: List<TariffProperty>? = null,
    var serviceCode: String? = null,
    var parentCode: String? = null,
    var serviceId: String? = null,
    var slogan: String? = null,
    var highlight_text: String? = null,
    var steps_multiplier: String? = null,
    var tariff_categories: List<TariffCategory>? = null,
    var tariff_groups: List<TariffGroup>? = null,
    var tariff_subtabs: List<TariffTab>? = null,
    var tariff_tabs: List<TariffTab>? = null,
    var title: String? = null,
    var after_request_animation_url: String? = null,
    var after_request_text: String? = null,
    var after_request_title: String? = null,
    var button_title: String? = null,
    var button_url: String? = null,
    var action_link: String? = null,
    var changePrice: String? = null,
    var image: Image? = null,
    var superpower: TariffSuperpowers? = null,
    var offerId: Long? = null,
    var is_spbtv_promotion_available: Boolean? = false,
    var is_yandex_promotion_available: Boolean? = false,
    var is_yandex_trial_available: Boolean? = false,
    var powers_container: PowersContainer? = null,
    var promotions: List<Promotion>? = null,
    var isXMaxPromoEnabled: Boolean? = false,
    var bonuskana: Bonuskana? = null,
    var business_bonus_quota: Int? = null,
    var familyComponent: FamilyComponent? = null,
    @Expose
    var isSelected: Boolean = false
) : Parcelable {

    // The platform finds this creator through the static CREATOR field that Kotlin emits for the
    // named companion object, and uses it to rebuild a Tariff from a parcel filled by
    // writeToParcel.
    companion object CREATOR : Parcelable.Creator<Tariff> {
        override fun createFromParcel(parcel: Parcel): Tariff {
            // The arguments are positional, so each parcel read below lines up with the
            // constructor parameter in the same slot and with the matching write in writeToParcel.
            return Tariff(
                parcel.run {
                    // A nullable Boolean takes two ints. For false the writer emits 1 then 0: the
                    // first read sees 1 and is not null, and the second read gives 0, so the value
                    // is false. For null only a single 0 is written, and no second int is read.
                    if (readInt() == 0) null else readInt() != 0
                },
                parcel.run { if (readInt() == 0) null else Image.CREATOR.createFromParcel(this) },
                parcel.run { if (readInt() == 0) null else ArrayList<Details>().apply { repeat(readInt()) { add(Details.CREATOR.createFromParcel(parcel)) } } },
                parcel.run { if (readInt() == 0) null else readInt() },
                parcel.readString(),
                parcel.run {
                    // Same two-int Boolean layout as canRefreshLeftovers, here for hide_button,
                    // which sits after the duration string in the stream.
                    if (readInt() == 0) null else readInt() != 0
                },
                parcel.run { if (readInt() == 0) null else Image.CREATOR.createFromParcel(this) },
                parcel.run { if (readInt() == 0) null else ArrayList<TariffOther>().apply { repeat(readInt()) { add(TariffOther.CREATOR.createFromParcel(parcel)) } } },
                parcel.readString(),
                parcel.run { if (readInt() == 0) null else ArrayList<TariffProperty>().apply { repeat(readInt()) { add(TariffProperty.CREATOR.createFromParcel(parcel)) } } },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.run { if (readInt() == 0) null else ArrayList<TariffCategory>().apply { repeat(readInt()) { add(TariffCategory.CREATOR.createFromParcel(parcel)) } } },
                parcel.run { if (readInt() == 0) null else ArrayList<TariffGroup>().apply { repeat(readInt()) { add(TariffGroup.CREATOR.createFromParcel(parcel)) } } },
                parcel.run { if (readInt() == 0) null else ArrayList<TariffTab>().apply { repeat(readInt()) { add(TariffTab.CREATOR.createFromParcel(parcel)) } } },
                parcel.run { if (readInt() == 0) null else ArrayList<TariffTab>().apply { repeat(readInt()) { add(TariffTab.CREATOR.createFromParcel(parcel)) } } },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.run { if (readInt() == 0) null else Image.CREATOR.createFromParcel(this) },
                parcel.run { if (readInt() == 0) null else TariffSuperpowers.CREATOR.createFromParcel(this) },
                parcel.run { if (readInt() == 0) null else readLong() },
                parcel.run { if (readInt() == 0) null else readInt() != 0 },
                parcel.run { if (readInt() == 0) null else readInt() != 0 },
                parcel.run { if (readInt() == 0) null else readInt() != 0 },
                parcel.run { if (readInt() == 0) null else PowersContainer.CREATOR.createFromParcel(this) },
                parcel.run {
                    // A list is read as a flag, then a count, then that many elements, each
                    // decoded by Promotion.CREATOR. An empty list is written as 1, 0 and comes
                    // back as an empty ArrayList rather than null.
                    if (readInt() == 0) null else ArrayList<Promotion>().apply {
                        repeat(
                            readInt()
                        ) { add(Promotion.CREATOR.createFromParcel(parcel)) }
                    }
                },
                parcel.run { if (readInt() == 0) null else readInt() != 0 },
                parcel.run { if (readInt() == 0) null else parcelableCreator<Bonuskana>().createFromParcel(this) },
                parcel.run { if (readInt() == 0) null else readInt() },
                parcel.run { if (readInt() == 0) null else parcelableCreator<FamilyComponent>().createFromParcel(this) },
                parcel.run { readInt() != 0 }
            )
        }

        /**
         * Lets the platform allocate a typed array when it unparcels arrays of Tariff; the slots
         * start as null.
         */
        override fun newArray(size: Int): Array<Tariff?> {
            return arrayOfNulls(size)
        }
    }

    // Returning 0 flags no special contents, such as file descriptors, in the parcel.
    override fun describeContents(): Int {
        return 0
    }

    // Writes every field in constructor order, using the presence-flag layout that
    // createFromParcel expects.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            // A null Boolean writes just 0. A present one writes 1 followed by 1 or 0 for its
            // value.
            if (canRefreshLeftovers == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (canRefreshLeftovers!!) 1 else 0)
            }
            if (card_image == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // The nested Image writes its own fields inline in this parcel, so Image.CREATOR
                // on the reading side must pick them up at exactly this point in the stream.
                card_image?.writeToParcel(this, flags)
            }
            if (details == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // The size is written before the elements so that the reader's repeat(readInt())
                // knows how many Details to decode. For two items the stream holds 1, 2, item,
                // item.
                writeInt(details!!.size)
                details!!.forEach { it.writeToParcel(this, flags) }
            }
            if (display_order == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(display_order!!)
            }
            // Strings carry no presence flag, because Parcel.writeString records null itself and
            // readString returns null for it.
            writeString(duration)
            if (hide_button == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (hide_button!!) 1 else 0)
            }
            if (image_content == null) {
                writeInt(0)
            } else {
                writeInt(1)
                image_content?.writeToParcel(this, flags)
            }
            if (others == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(others!!.size)
                others!!.forEach { it.writeToParcel(this, flags) }
            }
            writeString(price)
            if (properties == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(properties!!.size)
                properties!!.forEach { it.writeToParcel(this, flags) }
            }
            // Six consecutive strings; their order must match the six readString calls that follow
            // the properties list in createFromParcel.
            writeString(serviceCode)
            writeString(parentCode)
            writeString(serviceId)
            writeString(slogan)
            writeString(highlight_text)
            writeString(steps_multiplier)
            if (tariff_categories == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(tariff_categories!!.size)
                tariff_categories!!.forEach { it.writeToParcel(this, flags) }
            }
            if (tariff_groups == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(tariff_groups!!.size)
                tariff_groups!!.forEach { it.writeToParcel(this, flags) }
            }
            if (tariff_subtabs == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(tariff_subtabs!!.size)
                tariff_subtabs!!.forEach { it.writeToParcel(this, flags) }
            }
            if (tariff_tabs == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(tariff_tabs!!.size)
                tariff_tabs!!.forEach { it.writeToParcel(this, flags) }
            }
            writeString(title)
            writeString(after_request_animation_url)
            writeString(after_request_text)
            writeString(after_request_title)
            writeString(button_title)
            writeString(button_url)
            writeString(action_link)
            writeString(changePrice)
            if (image == null) {
                writeInt(0)
            } else {
                writeInt(1)
                image?.writeToParcel(this, flags)
            }
            if (superpower == null) {
                writeInt(0)
            } else {
                writeInt(1)
                superpower?.writeToParcel(this, flags)
            }
            // offerId is a Long, so its value goes through writeLong and comes back through
            // readLong, still behind an int presence flag.
            if (offerId == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeLong(offerId!!)
            }
            // These flags default to false in the constructor, but a null value still round-trips
            // as null, because the reader passes null explicitly instead of relying on the
            // default.
            if (is_spbtv_promotion_available == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (is_spbtv_promotion_available!!) 1 else 0)
            }
            if (is_yandex_promotion_available == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (is_yandex_promotion_available!!) 1 else 0)
            }
            if (is_yandex_trial_available == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (is_yandex_trial_available!!) 1 else 0)
            }
            if (powers_container == null) {
                writeInt(0)
            } else {
                writeInt(1)
                powers_container?.writeToParcel(this, flags)
            }
            if (promotions == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(promotions!!.size)
                promotions!!.forEach { it.writeToParcel(this, flags) }
            }
            if (isXMaxPromoEnabled == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (isXMaxPromoEnabled!!) 1 else 0)
            }
            if (bonuskana == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // On the reading side this is decoded through parcelableCreator<Bonuskana>(), so
                // Bonuskana's own write and read must stay symmetric with each other.
                bonuskana?.writeToParcel(this, flags)
            }
            if (business_bonus_quota == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(business_bonus_quota!!)
            }
            if (familyComponent == null) {
                writeInt(0)
            } else {
                writeInt(1)
                familyComponent?.writeToParcel(this, flags)
            }
            // isSelected is non-nullable, so it gets no presence flag, only a single 1 or 0. It is
            // the last value in the stream and matches the final readInt() != 0 in
            // createFromParcel.
            writeInt(if (isSelected) 1 else 0)
        }
    }
}
