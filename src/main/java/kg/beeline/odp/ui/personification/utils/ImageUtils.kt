package kg.beeline.odp.ui.personification.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.util.Base64
import java.io.ByteArrayOutputStream
import kg.beeline.odp.common.ktx.scaleBitmapDown

/**
 * Reads, scales and encodes the document photos for recognition.
 */
class ImageUtils(private val context: Context) {

    /**
     * Null when the uri can't be opened or holds no image.
     */
    fun bitmapFromUri(uri: Uri): Bitmap? = try {
        context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
    } catch (e: Exception) {
        null
    }

    fun scaleBitmapDown(bitmap: Bitmap, maxDimension: Int): Bitmap = bitmap.scaleBitmapDown(maxDimension)

    /**
     * JPEG at quality 90, Base64 without line breaks.
     */
    fun encodeBitmap(bitmap: Bitmap): String {
        val out = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP)
    }
}
