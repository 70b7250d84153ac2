/*
 * Builds an Android Bundle from key/value pairs, choosing the typed put call from each value's
 * runtime class and throwing for a class that has no matching put call.
 */
package app.bridge

import android.os.Bundle
import android.os.IBinder
import android.os.Parcelable
import android.util.Size
import android.util.SizeF
import java.io.Serializable

/**
 * Returns a Bundle created with a known capacity,
 * then populated with the put function matching each value's type.
 *
 * @param AOFList Pairs of keys and values of any supported type.
 * @return Bundle
 * @throws IllegalArgumentException for a value of an unsupported type
 */
object BundleBuilder {
    /**
     * Pairs are written in argument order, so a repeated key keeps the last value. No pairs give
     * an empty Bundle.
     */
    fun toBundle(vararg AOFList: Pair<String, Any?>): Bundle {
        // The Bundle is pre-sized to the number of pairs.
        val output = Bundle(AOFList.size)
        for ((key, value) in AOFList) {
            // Branches are tried from top to bottom and the first match wins. A Bundle is also
            // Parcelable, so its branch must stay above the Parcelable branch, and a String ends
            // up in the CharSequence branch.
            when (value) {
                // A null value is stored as a null string, so the key still exists in the Bundle.
                null -> output.putString(key, null)
                // Scalars
                is Boolean -> output.putBoolean(key, value)
                is Byte -> output.putByte(key, value)
                is Char -> output.putChar(key, value)
                is Double -> output.putDouble(key, value)
                is Float -> output.putFloat(key, value)
                is Int -> output.putInt(key, value)
                is Long -> output.putLong(key, value)
                is Short -> output.putShort(key, value)

                // References
                is Bundle -> output.putBundle(key, value)
                is CharSequence -> output.putCharSequence(key, value)
                is Parcelable -> output.putParcelable(key, value)

                // Scalar arrays
                is BooleanArray -> output.putBooleanArray(key, value)
                is ByteArray -> output.putByteArray(key, value)
                is CharArray -> output.putCharArray(key, value)
                is DoubleArray -> output.putDoubleArray(key, value)
                is FloatArray -> output.putFloatArray(key, value)
                is IntArray -> output.putIntArray(key, value)
                is LongArray -> output.putLongArray(key, value)
                is ShortArray -> output.putShortArray(key, value)

                // Reference arrays
                is Array<*> -> {
                    // The array's declared element class decides the branch, not its current
                    // elements: an Array<Any?> that holds only strings has component Object and is
                    // rejected.
                    val componentType = value.javaClass.componentType!!
                    when {
                        Parcelable::class.java.isAssignableFrom(componentType) ->
                            output.putParcelableArray(key, value as Array<out Parcelable?>?)

                        // This check must come before CharSequence, or string arrays would be
                        // stored as CharSequence arrays.
                        String::class.java.isAssignableFrom(componentType) ->
                            output.putStringArray(key, value as Array<String?>?)

                        CharSequence::class.java.isAssignableFrom(componentType) ->
                            output.putCharSequenceArray(key, value as Array<out CharSequence?>?)

                        // Java arrays are themselves Serializable, so this array branch must come
                        // before the plain Serializable branch below. Here the whole array is
                        // stored as one serialized value.
                        Serializable::class.java.isAssignableFrom(componentType) ->
                            output.putSerializable(key, value as Serializable)

                        else -> {
                            val valueType =
                                componentType.canonicalName
                            throw IllegalArgumentException("Illegal value array " +
                                    "type $valueType for key \"$key\"")
                        }
                    }
                }

                // Serializables
                is Serializable -> output.putSerializable(key, value)

                // Binders and sizes
                is IBinder -> output.putBinder(key, value)
                is Size -> output.putSize(key, value)
                is SizeF -> output.putSizeF(key, value)

                // Other
                else -> {
                    // Any value whose class matches none of the branches above ends here. Common
                    // collections such as ArrayList are Serializable and never reach it.
                    val valueType = value::class.java.canonicalName
                    throw IllegalArgumentException("Illegal value " +
                            "type $valueType for key \"$key\"")
                }
            }
        }
        return output
    }
}
