/*
 * Reads and writes AnnotationResult as a JSON object with the single key textAnnotations. Parsing
 * and writing of the list itself are delegated to a Moshi adapter for List<ImageAnnotation>.
 */
package kg.beeline.odp.ui.personification.utils.vision

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class AnnotationResultJsonAdapter(moshi: Moshi) : JsonAdapter<AnnotationResult>() {
  /**
   * With these options, selectName returns 0 for textAnnotations and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("textAnnotations")

  private val listOfImageAnnotationAdapter: JsonAdapter<List<ImageAnnotation>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ImageAnnotation::class.java),
      emptySet(), "annotations")

  /**
   * The capacity of 38 equals the length of "GeneratedJsonAdapter(AnnotationResult)", which is 21
   * + 16 + 1.
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("AnnotationResult").append(')')
    }

  override fun fromJson(reader: JsonReader): AnnotationResult {
    var annotations: List<ImageAnnotation>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for textAnnotations throws here rather than leaving the list null.
        // If the key appears twice, the later value wins.
        0 -> annotations = listOfImageAnnotationAdapter.fromJson(reader) ?: throw Util.unexpectedNull("annotations",
            "textAnnotations", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An object without textAnnotations, such as {}, reaches this point with null and fails
    // through missingProperty.
    return AnnotationResult(
        annotations = annotations ?: throw Util.missingProperty("annotations", "textAnnotations",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: AnnotationResult?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("textAnnotations")
    listOfImageAnnotationAdapter.toJson(writer, value_.annotations)
    writer.endObject()
  }
}
