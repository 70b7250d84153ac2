/*
 * Moshi adapter that reads and writes a RestResponse with its element type supplied at runtime.
 * The constructor builds delegate adapters for List<T> and Map<String, String> from the single
 * type argument. fromJson matches field names against the options table, decodes the known fields
 * with those delegates and skips all other fields.
 */
package kg.beeline.odp.common.retrofit.moshi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Type

/**
 * Generated JSON adapter for [RestResponse].
 */
public class RestResponseJsonAdapter<T>(moshi: Moshi, types: Array<Type>) : JsonAdapter<RestResponse<T>>() {
    init {
        // RestResponse has one type parameter, so exactly one type must be passed in.
        require(types.size == 1) {
            "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}"
        }
    }

    /**
     * The order here sets the indices that selectName returns: 0 for response and 1 for errors.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "response",
        "errors",
    )

    /**
     * The list type is built from types[0], so Moshi resolves the element adapter for the actual
     * T.
     */
    private val nullableListOfTNullableAnyAdapter: JsonAdapter<List<T>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, types[0]),
        emptySet(), "response")

    private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>> = moshi.adapter(
        Types.newParameterizedType(Map::class.java, String::class.java, String::class.java),
        emptySet(), "errors")

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("RestResponse)")
    }

    override fun fromJson(reader: JsonReader): RestResponse<T> {
        // A field missing from the JSON keeps its null default.
        var response_: List<T>? = null
        var errors: Map<String, String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    response_ = nullableListOfTNullableAnyAdapter.fromJson(reader)
                }
                1 -> {
                    errors = nullableMapOfStringStringAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown fields are discarded. For example, {"response":[],"extra":1} yields
                    // response=[] and errors=null.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return RestResponse(
            response = response_,
            errors = errors
        )
    }

    /**
     * A null value is rejected. Callers need nullSafe() to write null.
     */
    override fun toJson(writer: JsonWriter, value_: RestResponse<T>?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("response")
        nullableListOfTNullableAnyAdapter.toJson(writer, value_.response)
        writer.name("errors")
        nullableMapOfStringStringAdapter.toJson(writer, value_.errors)
        writer.endObject()
    }
}
