/*
 * Bitmap helpers. One rescales a bitmap so its longer side equals a given size while keeping the
 * aspect ratio. The other renders a drawable resource into a new ARGB bitmap at the drawable's
 * intrinsic size.
 */
package kg.beeline.data.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas

import androidx.annotation.DrawableRes

fun Bitmap.scaleBitmapDown(
    maxDimension: Int
): Bitmap {

    val originalWidth = this.width
    val originalHeight = this.height
    var resizedWidth = maxDimension
    var resizedHeight = maxDimension
    // Example: a 4000x3000 image with maxDimension 1024 takes the width branch and becomes
    // 1024x768. A square image skips both branches and becomes maxDimension on each side. Images
    // smaller than maxDimension are scaled up as well.
    if (originalHeight > originalWidth) {
        resizedHeight = maxDimension
        resizedWidth =
            (resizedHeight.toFloat() * originalWidth / originalHeight).toInt()
    } else if (originalWidth > originalHeight) {
        resizedWidth = maxDimension
        resizedHeight =
            (resizedWidth.toFloat() * originalHeight / originalWidth).toInt()
    }
    return Bitmap.createScaledBitmap(this, resizedWidth, resizedHeight, false)

}
fun Context.vectorToBitmap(@DrawableRes drawableId: Int, ): Bitmap? {
    return getDrawable(drawableId)?.let { drawable ->
        Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)?.let { bm ->

            Canvas(bm).let {

                // The bounds must be set before drawing, because a drawable paints only inside its
                // bounds, and those start out empty.
                drawable.setBounds(0, 0, it.width, it.height)
                drawable.draw(it)

            }
            return bm
        }
    }
}
