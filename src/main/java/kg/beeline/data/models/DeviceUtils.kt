/*
 * Builds a readable device name from Build's manufacturer and model, uppercasing the first letter.
 */
package kg.beeline.data.models

import android.os.Build
import java.util.Locale

object DeviceUtils {
    fun getDeviceName(): String {
        val manufacturer = Build.MANUFACTURER
        val model = Build.MODEL
        // A case-insensitive prefix check stops the brand being repeated: if the model starts with
        // the manufacturer, only the model is used; otherwise "samsung" with "SM-A515F" gives
        // "Samsung SM-A515F".
        return if (model.lowercase(Locale.getDefault()).startsWith(manufacturer.lowercase(Locale.getDefault()))) {
            capitalize(model)
        } else capitalize(manufacturer) + " " + model
    }

    /**
     * Returns an empty string for null or empty input, and uppercases only the first character.
     */
    private fun capitalize(s: String?): String {
        if (s.isNullOrEmpty()) {
            return ""
        }
        val first = s[0]
        return if (first.isUpperCase()) {
            s
        } else first.uppercaseChar() + s.substring(1)
    }
}
