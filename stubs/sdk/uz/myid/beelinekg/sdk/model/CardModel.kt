// Stands in for the card classifier's model (not in the tree): the bright card-shaped area of a frame is one document.
package uz.myid.beelinekg.sdk.model

import android.graphics.Bitmap
import java.io.Closeable
import uz.myid.beelinekg.sdk.BoundingBox

class CardModel : Closeable {
    /** Near-white pixels filling at least half of their bounding box, 15% of the frame wide or more. */
    fun detect(bitmap: Bitmap): List<BoundingBox> {
        val w = bitmap.width
        val h = bitmap.height
        val pixels = IntArray(w * h).also { bitmap.getPixels(it, 0, w, 0, 0, w, h) }
        var left = w; var top = h; var right = -1; var bottom = -1; var count = 0
        for (y in 0 until h) for (x in 0 until w) {
            val p = pixels[y * w + x]
            if ((p shr 16 and 0xff) > 210 && (p shr 8 and 0xff) > 210 && (p and 0xff) > 210) {
                count++
                left = minOf(left, x); right = maxOf(right, x); top = minOf(top, y); bottom = maxOf(bottom, y)
            }
        }
        val bw = right - left + 1
        val bh = bottom - top + 1
        if (right < 0 || bw < w * 0.15f || count < bw * bh / 2) return emptyList()
        val label = if (bw >= bh * 1.5f) "kyrgyz_id" else "kyrgyz_passport"
        return listOf(BoundingBox(left / w.toFloat(), top / h.toFloat(), (right + 1) / w.toFloat(), (bottom + 1) / h.toFloat(), bw / w.toFloat(), bh / h.toFloat(), 0.5f, label))
    }

    override fun close() {}
}
