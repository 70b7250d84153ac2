/*
 * Formats part of an array as a bracketed, comma-separated string, and sets a range of an array to
 * null in place.
 */
package app.util

import kotlin.collections.d_2

object ArrayUtils {
    @JvmStatic
    fun Array<*>.arrayToString(offset: Int, length: Int, thisCollection: d_2): String {
        val sb = StringBuilder(2 + length * 3)
        sb.append("[")
        for (i in 0 until length) {
            if (i > 0) sb.append(", ")
            val element = this[offset + i]
            // Identity, not equality, is compared, so only the very object passed in prints as a
            // fixed label.
            if (element === thisCollection)
                sb.append("(this Collection)")
            else
                sb.append(element)
        }
        sb.append("]")
        return sb.toString()
    }

    @JvmStatic
    fun Array<Any?>.resetRange(fromIndex: Int, toIndex: Int) {
        for (i in fromIndex until toIndex) {
            this[i] = null
        }
    }
}
