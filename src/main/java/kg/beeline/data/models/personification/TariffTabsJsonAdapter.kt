/*
 * Moshi adapter that reads and writes TariffTabs as a JSON object with keys id, title_ru, title_ky
 * and isActive. No property has a default, so fromJson needs no mask and calls the constructor
 * directly once the object ends. Unknown keys are skipped, and toJson writes the four keys in the
 * same order.
 */
package kg.beeline.data.models.personification

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TariffTabsJsonAdapter(moshi: Moshi) : JsonAdapter<TariffTabs>() {

    /**
     * Each name's position is the index selectName returns, so the when branches in fromJson must
     * follow this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "title_ru", "title_ky", "isActive",
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType,
        emptySet(), "id"
    )

    /**
     * Shared by ru and ky, so both keys accept a string or a JSON null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "ru"
    )

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "isActive")

    override fun toString(): String = "GeneratedJsonAdapter(TariffTabs)"

    /**
     * id and isActive must be present and non-null: a JSON null throws unexpectedNull while
     * reading, and an absent key throws missingProperty after endObject. ru and ky stay null when
     * absent or null.
     */
    override fun fromJson(reader: JsonReader): TariffTabs {
        reader.beginObject()
        var id: Int? = null
        var ru: String? = null
        var ky: String? = null
        var isActive: Boolean? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = intAdapter.fromJson(reader)
                    id ?: throw Util.unexpectedNull("id", "id", reader)
                }
                1 -> ru = nullableStringAdapter.fromJson(reader)
                2 -> ky = nullableStringAdapter.fromJson(reader)

                3 -> {
                    isActive = booleanAdapter.fromJson(reader)
                    isActive
                        ?: throw Util.unexpectedNull("isActive", "isActive", reader)
                }

            }
        }
        reader.endObject()
        return TariffTabs(
            id ?: throw Util.missingProperty("id", "id", reader),
            ru,
            ky, isActive ?: throw Util.missingProperty("isActive", "isActive", reader)
        )
    }

    /**
     * A null value throws instead of writing JSON null; callers must wrap the adapter with
     * nullSafe() for that.
     */
    override fun toJson(writer: JsonWriter, value_: TariffTabs?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        } else {
            writer.beginObject()
            writer.name("id")
            intAdapter.toJson(writer, value_.id)
            writer.name("title_ru")
            nullableStringAdapter.toJson(writer, value_.ru)
            writer.name("title_ky")
            nullableStringAdapter.toJson(writer, value_.ky)
            writer.name("isActive")
            booleanAdapter.toJson(writer, value_.isActive)
            writer.endObject()
        }
    }
}
