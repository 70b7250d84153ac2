/*
 * Extension helpers that produce Android bitmaps. One resizes an existing bitmap so its longer
 * side matches a limit while keeping its aspect ratio. The other renders a drawable resource into
 * a new ARGB_8888 bitmap.
 */
package kg.beeline.odp.common.ktx

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.annotation.DrawableRes

/**
 * The longer side becomes maxDimension and the shorter side is scaled by the same ratio, truncated
 * to an int. For example, 400x200 with a limit of 100 gives 100x50. A bitmap smaller than the
 * limit is enlarged the same way.
 */
fun Bitmap.scaleBitmapDown(maxDimension: Int): Bitmap {
    val originalWidth: Int = this.width
    val originalHeight: Int = this.height
    var resizedWidth: Int = maxDimension
    var resizedHeight: Int = maxDimension

    if (originalHeight > originalWidth) {
        resizedHeight = maxDimension
        resizedWidth =
            (maxDimension.toFloat() * originalWidth / originalHeight).toInt()
    } else if (originalWidth > originalHeight) {
        resizedWidth = maxDimension
        resizedHeight =
            (maxDimension.toFloat() * originalHeight / originalWidth).toInt()
    } else if (originalHeight == originalWidth) {
        resizedHeight = maxDimension
        resizedWidth = maxDimension
    }
    // Passing false turns off bilinear filtering, so pixels are sampled without smoothing.
    return Bitmap.createScaledBitmap(
        this@scaleBitmapDown,
        resizedWidth,
        resizedHeight,
        false
    )
}

/**
 * Returns null when the resource gives no drawable. The bitmap takes the drawable's intrinsic
 * width and height.
 */
fun Context.vectorToBitmap(@DrawableRes drawableId: Int): Bitmap? {
    val drawable = getDrawable(drawableId) ?: return null
    val bitmap = Bitmap.createBitmap(
        drawable.intrinsicWidth,
        drawable.intrinsicHeight,
        Bitmap.Config.ARGB_8888
    ) ?: return null
    val canvas = Canvas(bitmap)
    // The bounds must cover the whole canvas, or the drawable draws at zero size.
    drawable.setBounds(0, 0, canvas.width, canvas.height)
    drawable.draw(canvas)
    return bitmap
}
