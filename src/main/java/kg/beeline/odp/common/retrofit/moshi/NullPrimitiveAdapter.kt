/*
 * Moshi adapters for Int, Long, Double and Boolean that read a JSON null as 0, 0L, 0.0 or false
 * and write values unchanged, so a field declared as a non-null primitive still parses when the
 * server sends null.
 */
package kg.beeline.odp.common.retrofit.moshi

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson

/**
 * Reads a JSON null where a non-null number or boolean is declared as 0 or false.
 */
class NullPrimitiveAdapter {

    /**
     * The null token has to be consumed with nextNull before the default is returned, or the
     * reader would stay on it and the next read would fail; e.g. {"count": null} gives 0 for an
     * Int field.
     */
    private fun <T> JsonReader.orDefault(default: T, read: JsonReader.() -> T): T =
        if (peek() == JsonReader.Token.NULL) nextNull<T>().let { default } else read()

    @FromJson
    fun intFromJson(reader: JsonReader): Int = reader.orDefault(0) { nextInt() }

    @ToJson
    fun intToJson(writer: JsonWriter, value: Int) { writer.value(value) }

    @FromJson
    fun longFromJson(reader: JsonReader): Long = reader.orDefault(0L) { nextLong() }

    @ToJson
    fun longToJson(writer: JsonWriter, value: Long) { writer.value(value) }

    @FromJson
    fun doubleFromJson(reader: JsonReader): Double = reader.orDefault(0.0) { nextDouble() }

    @ToJson
    fun doubleToJson(writer: JsonWriter, value: Double) { writer.value(value) }

    @FromJson
    fun booleanFromJson(reader: JsonReader): Boolean = reader.orDefault(false) { nextBoolean() }

    @ToJson
    fun booleanToJson(writer: JsonWriter, value: Boolean) { writer.value(value) }
}
