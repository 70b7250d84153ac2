/*
 * Input helpers: one runs a callback on any editor action, and the rest convert text to Int,
 * String or Long and hand the result to a callback, passing null when parsing fails.
 */
package kg.beeline.odp.common.ktx

import android.text.Editable
import kg.beeline.widget.masked_edit_text.MaskedEditText

fun MaskedEditText.next(listener: () -> Unit) {
    // Fires for every action id; returning false leaves the event unconsumed, so default handling
    // still runs.
    setOnEditorActionListener { v, actionId, event ->
        listener()
        false
    }
}

fun Editable.toIntSafety(
    index: Int = 10,
    intValue: (value: Int?) -> Unit
) {
    val editValue = this.toString()
    try {
        // Spaces are stripped before truncating, so "12 345" parses to 12345; empty text or a
        // number beyond Int range throws and yields null.
        val value = editValue.replace(" ", "").take(index).toInt()
        intValue(value)
    } catch (e: NumberFormatException) {
        intValue(null)
        e.printStackTrace()
    } catch (e: NullPointerException) {
        intValue(null)
        e.printStackTrace()
    }
}

fun String.toIntSafety(index: Int = 10, intValue: (value: Int?) -> Unit) {
    try {
        val value = this.replace(" ", "").take(index).toInt()
        intValue(value)
    } catch (e: NumberFormatException) {
        intValue(null)
        e.printStackTrace()
    } catch (e: NullPointerException) {
        intValue(null)
        e.printStackTrace()
    }
}

fun Editable.toStringSafety(index: Int = 10, intValue: (value: String?) -> Unit) {
    try {
        intValue(this.toString().replace(" ", "").take(index))
    } catch (e: NumberFormatException) {
        intValue(null)
        e.printStackTrace()
    } catch (e: NullPointerException) {
        intValue(null)
        e.printStackTrace()
    }
}

fun Editable.toLongSafety(intValue: (value: Long?) -> Unit) {
    try {
        // Unlike the Int variants, spaces are not removed, so "1 000" yields null.
        intValue(this.toString().toLong())
    } catch (e: NumberFormatException) {
        intValue(null)
        e.printStackTrace()
    } catch (e: NullPointerException) {
        intValue(null)
        e.printStackTrace()
    }
}
