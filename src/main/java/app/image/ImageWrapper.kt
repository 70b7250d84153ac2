/*
 * Wraps an android.media.Image as an ImageHandle: it copies format, size and timestamp when
 * constructed, closes the image on close, and hands out the Image or its HardwareBuffer through
 * unwrap.
 */
package app.image

import android.hardware.HardwareBuffer
import android.media.Image
import android.os.Build
import app.formats.ImageFormats
import kotlin.reflect.KClass

class ImageWrapper(val image: Image) : ImageHandle {
    val format: Int = image.format
    val width: Int = image.width
    val height: Int = image.height
    val timestamp: Long = image.timestamp

    override fun close() {
        image.close()
    }

    override fun toString(): String {
        return "Image-"+ImageFormats.nameOf(format)+"-w"+width+"h"+height+"-t"+timestamp
    }

    override fun unwrap(type: KClass<*>): Any? {
        return when {
            type == Image::class -> image
            // HardwareBuffer is only offered above O_MR1, meaning API 28 and later; other types
            // give null.
            Build.VERSION.SDK_INT > Build.VERSION_CODES.O_MR1 && type == HardwareBuffer::class -> image.hardwareBuffer
            else -> null
        }
    }
}
