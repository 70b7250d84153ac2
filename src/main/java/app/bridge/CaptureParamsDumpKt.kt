/*
 * Writes one labelled text section from a map, with one indented line per entry. Camera2 keys are
 * printed by their name and any other key by toString. Array values are turned into text by a
 * helper, and other values by toString. All lines are sorted before any are appended.
 */
package app.bridge

import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.CaptureResult
import kotlin.collections.ArraysKt
import kotlin.text.StringsKt

fun appendKeyValues(appendable: StringBuilder, section: String, map: Map<*, *>) {
    // An empty map produces the single line "section: (None)" and no header line.
    if (map.isEmpty()) {
        appendable.append(section + ": (None)\n")
        return
    }
    appendable.append(section + "\n")
    // Entries are collected first because they must all be sorted before output, since map
    // iteration order is not used.
    val pairs = ArrayList<Pair<String, String>>(map.size)
    for (entry in map.entries) {
        val key = entry.key
        val name: String
        if (key is CameraCharacteristics.Key<*>) {
            name = key.name
        } else if (key is CaptureRequest.Key<*>) {
            name = key.name
        } else {
            if (key is CaptureResult.Key<*>) {
                name = key.name
            } else {
                // Null keys and null values become the text "null" through Kotlin's nullable
                // toString.
                name = key.toString()
            }
        }
        val value = entry.value
        val valueText: String
        if (value is Array<*>) {
            valueText = ArraysKt.o(value, B.w_2(5), 25)
        } else {
            valueText = value.toString()
        }
        pairs.add(Pair(name, valueText))
    }
    for (item in pairs.sortedWith(E0.e_2(2))) {
        appendable.append("  " + StringsKt.v(50, item.first) + " " + item.second + "\n")
    }
}
