/*
 * Moshi adapter that converts TariffDTO to and from a JSON object with twelve keys. fromJson
 * matches each key against a fixed options table and decodes its value with a delegate adapter
 * built once from the Moshi instance. It also records in a bit mask which properties with defaults
 * were read. When all of them arrived it calls the primary constructor directly; otherwise it
 * calls the synthetic defaults constructor, found by reflection and cached, so TariffDTO's own
 * defaults fill the gaps. toJson writes every property back under the same keys in a fixed order.
 */
package kg.beeline.data.models.personification

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TariffDTOJsonAdapter(moshi: Moshi) : JsonAdapter<TariffDTO>() {

    @Volatile
    private var constructorRef: Constructor<TariffDTO>? = null

    /**
     * selectName returns the position of the matched name in this list, so the when branches in
     * fromJson must follow this order. The snake_case keys map to groups, categories, tabs and
     * subTabs.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "title",
        "price",
        "properties",
        "icon",
        "duration",
        "serviceCode",
        "tariff_groups",
        "tariff_categories",
        "tariff_tabs",
        "tariff_subtabs",
        "isSelected"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

    /**
     * Same String lookup as stringAdapter but typed as nullable; it serves price and serviceCode,
     * where a JSON null is kept rather than rejected.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "price")

    private val listOfPropertiesAdapter =
        moshi.adapter<List<Properties>>(
            Types.newParameterizedType(List::class.java, Properties::class.java),
            emptySet(),
            "properties"
        )

    private val nullableIconAdapter: JsonAdapter<Icon?> = moshi.adapter(Icon::class.java, emptySet(), "icon")

    /**
     * Shared by tariff_groups and tariff_categories, which are both lists of TariffGroup.
     */
    private val nullableListOfTariffGroupAdapter =
        moshi.adapter<List<TariffGroup>?>(
            Types.newParameterizedType(List::class.java, TariffGroup::class.java),
            emptySet(),
            "groups"
        )

    /**
     * Shared by tariff_tabs and tariff_subtabs, which are both lists of TariffTabs.
     */
    private val nullableListOfTariffTabsAdapter =
        moshi.adapter<List<TariffTabs>?>(
            Types.newParameterizedType(List::class.java, TariffTabs::class.java),
            emptySet(),
            "tabs"
        )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "isSelected")

    override fun toString(): String = "GeneratedJsonAdapter(TariffDTO)"

    /**
     * id, title and duration must be present and non-null. properties and isSelected may be absent
     * but not null. icon and the four lists may be absent or null, and price and serviceCode
     * become null when absent.
     */
    override fun fromJson(reader: JsonReader): TariffDTO {
        reader.beginObject()
        // The mask starts with every bit set, and reading a defaulted property clears the bit at
        // that property's parameter position: bit 3 for properties through bit 11 for isSelected.
        var i = -1
        var mId: Int? = null
        var mTitle: String? = null
        var mPrice: String? = null
        var mProperties: List<Properties>? = null
        var mIcon: Icon? = null
        var mDuration: String? = null
        var mServiceCode: String? = null
        var mGroups: List<TariffGroup>? = null
        var mCategories: List<TariffGroup>? = null
        var mTabs: List<TariffTabs>? = null
        var mSubTabs: List<TariffTabs>? = null
        // Starts as false rather than null, so the defaults constructor always receives a valid
        // primitive boolean. When isSelected is absent, bit 11 stays set and the constructor uses
        // its default instead of this value.
        var mIsSelected: Boolean? = false

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    mId = intAdapter.fromJson(reader)
                    // A present but null id fails here with unexpectedNull; an absent id fails
                    // later with missingProperty.
                    mId ?: throw Util.unexpectedNull("id", "id", reader)
                }

                1 -> {
                    mTitle = stringAdapter.fromJson(reader)
                    mTitle ?: throw Util.unexpectedNull("title", "title", reader)
                }

                2 -> {
                    // price has no mask bit, so an absent key and a JSON null both leave it null.
                    mPrice = nullableStringAdapter.fromJson(reader)
                }

                3 -> {
                    mProperties = listOfPropertiesAdapter.fromJson(reader)
                    mProperties ?: throw Util.unexpectedNull("properties", "properties", reader)
                    // 8.inv() has every bit set except bit 3, so the and clears just the bit for
                    // the fourth parameter.
                    i = i and 8.inv()
                }

                4 -> {
                    mIcon = nullableIconAdapter.fromJson(reader)
                    i = i and 16.inv()
                }

                5 -> {
                    mDuration = stringAdapter.fromJson(reader)
                    mDuration ?: throw Util.unexpectedNull("duration", "duration", reader)
                }

                6 -> {
                    mServiceCode = nullableStringAdapter.fromJson(reader)
                }

                7 -> {
                    mGroups = nullableListOfTariffGroupAdapter.fromJson(reader)
                    i = i and 128.inv()
                }

                8 -> {
                    mCategories = nullableListOfTariffGroupAdapter.fromJson(reader)
                    i = i and 256.inv()
                }

                9 -> {
                    mTabs = nullableListOfTariffTabsAdapter.fromJson(reader)
                    i = i and 512.inv()
                }

                10 -> {
                    mSubTabs = nullableListOfTariffTabsAdapter.fromJson(reader)
                    i = i and 1024.inv()
                }

                11 -> {
                    mIsSelected = booleanAdapter.fromJson(reader)
                    if (mIsSelected == null) {
                        throw Util.unexpectedNull("isSelected", "isSelected", reader)
                    }
                    i = i and 2048.inv()
                }
            }
        }
        reader.endObject()
        // Every property with a default value was present: use the primary constructor.
        return if (i == -3993) {
            // These three properties have no mask bit, so a missing one fails in either branch.
            if (mId == null) throw Util.missingProperty("id", "id", reader)
            if (mTitle == null) throw Util.missingProperty("title", "title", reader)
            if (mDuration == null) throw Util.missingProperty("duration", "duration", reader)
            // Both casts hold here, because reaching this branch means properties and isSelected
            // were read and checked non-null.
            TariffDTO(
                mId,
                mTitle,
                mPrice,
                mProperties as List<Properties>,
                mIcon,
                mDuration,
                mServiceCode,
                mGroups,
                mCategories,
                mTabs,
                mSubTabs,
                mIsSelected as Boolean
            )
        } else {
            // Otherwise the synthetic defaults constructor fills in the missing values using the mask.
            val constructorRef: Constructor<TariffDTO> = this.constructorRef
                ?: TariffDTO::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    List::class.java,
                    Icon::class.java,
                    String::class.java,
                    String::class.java,
                    List::class.java,
                    List::class.java,
                    List::class.java,
                    List::class.java,
                    Boolean::class.javaPrimitiveType,
                    Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                    .also { this.constructorRef = it }
            // Twelve property values, then the mask at index 12 and the null marker at index 13,
            // matching the parameter list looked up above. Any parameter whose bit is still set
            // gets its default in place of the null or false passed here.
            val newInstance = arrayOfNulls<Any>(14)
            if (mId == null) throw Util.missingProperty("id", "id", reader)
            newInstance[0] = mId
            if (mTitle == null) throw Util.missingProperty("title", "title", reader)
            newInstance[1] = mTitle
            newInstance[2] = mPrice
            newInstance[3] = mProperties
            newInstance[4] = mIcon
            if (mDuration == null) throw Util.missingProperty("duration", "duration", reader)
            newInstance[5] = mDuration
            newInstance[6] = mServiceCode
            newInstance[7] = mGroups
            newInstance[8] = mCategories
            newInstance[9] = mTabs
            newInstance[10] = mSubTabs
            newInstance[11] = mIsSelected
            newInstance[12] = Integer.valueOf(i)
            newInstance[13] = null
            // If the TariffDTO constructor itself throws, reflection wraps that exception in
            // InvocationTargetException.
            val tariffDTO = constructorRef.newInstance(*newInstance) as TariffDTO
            tariffDTO
        }
    }

    /**
     * Writes all twelve keys in the order of options, under the same names fromJson accepts. Null
     * properties pass through the nullable adapters, and whether they appear as JSON null depends
     * on the writer's serializeNulls setting. A null TariffDTO throws, so callers must wrap the
     * adapter with nullSafe() for that case.
     */
    override fun toJson(writer: JsonWriter, value_: TariffDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("id")
            intAdapter.toJson(writer, Integer.valueOf(value_.id))
            writer.name("title")
            stringAdapter.toJson(writer, value_.title)
            writer.name("price")
            nullableStringAdapter.toJson(writer, value_.price)
            writer.name("properties")
            listOfPropertiesAdapter.toJson(writer, value_.properties)
            writer.name("icon")
            nullableIconAdapter.toJson(writer, value_.icon)
            writer.name("duration")
            stringAdapter.toJson(writer, value_.duration)
            writer.name("serviceCode")
            nullableStringAdapter.toJson(writer, value_.serviceCode)
            writer.name("tariff_groups")
            nullableListOfTariffGroupAdapter.toJson(writer, value_.groups)
            writer.name("tariff_categories")
            nullableListOfTariffGroupAdapter.toJson(writer, value_.categories)
            writer.name("tariff_tabs")
            nullableListOfTariffTabsAdapter.toJson(writer, value_.tabs)
            writer.name("tariff_subtabs")
            nullableListOfTariffTabsAdapter.toJson(writer, value_.subTabs)
            writer.name("isSelected")
            booleanAdapter.toJson(writer, value_.isSelected)
            writer.endObject()
        }
    }
}
