/*
 * Size helpers in 1024-based units. A missing file counts as size 0, and a base64 string is sized
 * by its decoded bytes.
 */
package kg.beeline.data.utils

import android.util.Base64

import java.io.File
import java.util.Locale

val File.size get() = if (!exists()) 0.0 else length().toDouble()

val File.sizeInKb get() = (size / 1024)

val File.sizeInMb get() = (sizeInKb / 1024)

val String.sizeInKb: Double
    get() {
        val b: ByteArray = Base64.decode(this, Base64.NO_WRAP)
        // The integer division truncates before the conversion, so 1500 decoded bytes give 1.0.
        return (b.size / 1024).toDouble()
    }

val Double.formatSize: String get() = String.format(Locale.US, "%.1f", this)

val Double.sizeInMb get() = this / 1024
