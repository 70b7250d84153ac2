/*
 * Converts OfficeDTO to and from a JSON object with Moshi. fromJson walks the object's keys once
 * and matches each against a fixed name table by index. It decodes each value with one of three
 * delegate adapters and keeps it in a nullable local. Only after the object closes does it build
 * the OfficeDTO, failing if any key was absent. toJson writes every property back under the same
 * key names. The delegates are looked up from the Moshi instance once, at construction, and reused
 * on every call.
 */
package kg.beeline.data.models.personification

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class OfficeDTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OfficeDTO>() {

    /**
     * Key table for selectName: each key's position here is its branch index in fromJson, so
     * inserting or reordering a key means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "region",
        "name_ru", "name_kg", "address_ru", "address_kg", "status_ru", "status_kg", "schedule_ru",
        "schedule_kg", "latitude", "longitude", "office_id")

    /**
     * No qualifier annotations are requested; the last argument only labels the field if the
     * lookup fails.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
        emptySet(), "id")

    private val regionDTOAdapter: JsonAdapter<RegionDTO> = moshi.adapter(RegionDTO::class.java,
        emptySet(), "region")

    /**
     * One String adapter serves all eleven text fields; the "name_ru" label only names the field
     * reported when the lookup fails.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "name_ru")

    override fun fromJson(reader: JsonReader): OfficeDTO {
        // Every local starts null, so a null left after the loop means that key never appeared.
        var id: Int? = null
        var region: RegionDTO? = null
        var nameRu: String? = null
        var nameKg: String? = null
        var addressRu: String? = null
        var addressKg: String? = null
        var statusRu: String? = null
        var statusKg: String? = null
        var scheduleRu: String? = null
        var scheduleKg: String? = null
        var latitude: String? = null
        var longitude: String? = null
        var officeId: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are consumed with their values and ignored; for example "extra"
                    // in {"id":5,"extra":1,...} is skipped without error.
                    reader.skipName()
                    reader.skipValue()
                }

                // A null from a delegate stops parsing at once with an unexpected-null error
                // naming the key; if a key appears twice, the later value overwrites the earlier
                // one.
                0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> region =
                    regionDTOAdapter.fromJson(reader) ?: throw Util.unexpectedNull("region", "region", reader)
                2 -> nameRu =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name_ru", "name_ru", reader)
                3 -> nameKg =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name_kg", "name_kg", reader)
                4 -> addressRu =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("address_ru", "address_ru", reader)
                5 -> addressKg =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("address_kg", "address_kg", reader)
                6 -> statusRu =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status_ru", "status_ru", reader)
                7 -> statusKg =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status_kg", "status_kg", reader)
                8 -> scheduleRu =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("schedule_ru", "schedule_ru", reader)
                9 -> scheduleKg =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("schedule_kg", "schedule_kg", reader)
                10 -> latitude =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("latitude", "latitude", reader)
                11 -> longitude =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("longitude", "longitude", reader)
                12 -> officeId =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("office_id", "office_id", reader)
            }
        }
        reader.endObject()

        // An absent key throws a missing-property error, and the first absent key in this order is
        // the one reported; for example, an object lacking both region and office_id reports
        // region.
        return OfficeDTO(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            region = region ?: throw Util.missingProperty("region", "region", reader),
            name_ru = nameRu ?: throw Util.missingProperty("name_ru", "name_ru", reader),
            name_kg = nameKg ?: throw Util.missingProperty("name_kg", "name_kg", reader),
            address_ru = addressRu ?: throw Util.missingProperty("address_ru", "address_ru", reader),
            address_kg = addressKg ?: throw Util.missingProperty("address_kg", "address_kg", reader),
            status_ru = statusRu ?: throw Util.missingProperty("status_ru", "status_ru", reader),
            status_kg = statusKg ?: throw Util.missingProperty("status_kg", "status_kg", reader),
            schedule_ru = scheduleRu ?: throw Util.missingProperty("schedule_ru", "schedule_ru", reader),
            schedule_kg = scheduleKg ?: throw Util.missingProperty("schedule_kg", "schedule_kg", reader),
            latitude = latitude ?: throw Util.missingProperty("latitude", "latitude", reader),
            longitude = longitude ?: throw Util.missingProperty("longitude", "longitude", reader),
            office_id = officeId ?: throw Util.missingProperty("office_id", "office_id", reader)
        )
    }

    /**
     * Writes keys in the same order as the options table, and writes every property, since none is
     * nullable.
     */
    override fun toJson(writer: JsonWriter, value_: OfficeDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("region")
        regionDTOAdapter.toJson(writer, value_.region)
        writer.name("name_ru")
        stringAdapter.toJson(writer, value_.name_ru)
        writer.name("name_kg")
        stringAdapter.toJson(writer, value_.name_kg)
        writer.name("address_ru")
        stringAdapter.toJson(writer, value_.address_ru)
        writer.name("address_kg")
        stringAdapter.toJson(writer, value_.address_kg)
        writer.name("status_ru")
        stringAdapter.toJson(writer, value_.status_ru)
        writer.name("status_kg")
        stringAdapter.toJson(writer, value_.status_kg)
        writer.name("schedule_ru")
        stringAdapter.toJson(writer, value_.schedule_ru)
        writer.name("schedule_kg")
        stringAdapter.toJson(writer, value_.schedule_kg)
        // Coordinates go back out as JSON strings exactly as held, with no numeric conversion.
        writer.name("latitude")
        stringAdapter.toJson(writer, value_.latitude)
        writer.name("longitude")
        stringAdapter.toJson(writer, value_.longitude)
        writer.name("office_id")
        stringAdapter.toJson(writer, value_.office_id)
        writer.endObject()
    }

    /**
     * Only labels the adapter when it is printed; it plays no part in encoding.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(OfficeDTO)"
    }
}
