/*
 * Small view helpers for visibility, throttled clicks, dp-to-pixel and colour lookups, full-size
 * frame layout params and bitmap rotation. The View extension functions and the alias methods all
 * forward to the object methods, so the click throttle and the rotation rule hold whichever name a
 * caller uses.
 */
package uz.myid.beelinekg.sdk

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.os.SystemClock
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat

object ViewUtils {
    fun setVisible(view: View, visible: Boolean) {
        // GONE rather than INVISIBLE, so a hidden view also gives up its layout space.
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** A second click within half a second of the last one is ignored. */
    fun setClickListener(view: View, listener: View.OnClickListener) {
        // Each registration keeps its own timestamp in the wrapper's closure, so two views are
        // throttled independently.
        var last = 0L
        view.setOnClickListener {
            val now = SystemClock.elapsedRealtime()
            // The zero check lets the first click through. A click 499 ms after the last accepted
            // one is dropped and does not move the timer forward.
            if (now - last >= 500 || last == 0L) {
                last = now
                listener.onClick(it)
            }
        }
    }

    fun setOnClick(view: View, listener: View.OnClickListener) = setClickListener(view, listener)
}

fun View.setVisible(visible: Boolean) = ViewUtils.setVisible(this, visible)

fun View.setOnClick(listener: View.OnClickListener) = ViewUtils.setClickListener(this, listener)

fun View.setSafeClickListener(listener: View.OnClickListener) = ViewUtils.setClickListener(this, listener)

object ResourceUtils {
    fun dpToPx(context: Context, dp: Int) =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), context.resources.displayMetrics).toInt()

    fun getColor(context: Context, id: Int) = ContextCompat.getColor(context, id)
}

object LayoutParamsFactory {
    fun createLayoutParams(context: Context) =
        FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
}

object BitmapUtils {
    /** Turns the bitmap upright by the camera's rotation; 0 returns it unchanged. */
    fun rotate(bitmap: Bitmap?, degrees: Int): Bitmap? {
        // Any multiple of 360, including negative ones, hands back the same bitmap.
        if (bitmap == null || degrees % 360 == 0) return bitmap
        val matrix = Matrix().apply { postRotate(degrees.toFloat()) }
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }

    fun rotateBitmap(bitmap: Bitmap?, degrees: Int) = rotate(bitmap, degrees)
}
