/*
 * Moshi adapter for ImageAnnotation that reads and writes a single required description string and
 * skips any other JSON fields.
 */
package kg.beeline.odp.ui.personification.utils.vision

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ImageAnnotationJsonAdapter(moshi: Moshi) : JsonAdapter<ImageAnnotation>() {
    private val options: JsonReader.Options = JsonReader.Options.of("description")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "description"
    )

    override fun fromJson(reader: JsonReader): ImageAnnotation {
        var description: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives 0 for description and -1 for other names. A repeated description
            // key keeps the last value, and an explicit null throws.
            when (reader.selectName(options)) {
                0 -> description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "description", "description", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object with no description key, such as {}, fails here with a missing property error.
        return ImageAnnotation(
            description = description ?: throw Util.missingProperty("description", "description",
                reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ImageAnnotation?) {
        // A null value is rejected here. Wrapping this adapter with nullSafe() writes JSON null
        // instead.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.endObject()
    }

    /**
     * The text names the adapted class, so log and error output show which generated adapter is
     * involved.
     */
    override fun toString(): String = "GeneratedJsonAdapter(${ImageAnnotation::class.simpleName})"
}
