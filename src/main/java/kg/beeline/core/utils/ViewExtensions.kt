/*
 * Extensions for showing or hiding views, tinting drawables, sizing views and ignoring rapid
 * repeated clicks.
 */
package kg.beeline.core.utils

import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt

fun View.setIsVisible(isVisible: Boolean) = if (isVisible) visible() else gone()

fun View.setIsInvisible(isVisible: Boolean) = if (isVisible) visible() else invisible()

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

fun Drawable.setColorFilter(@ColorInt color: Int) {
    // BlendModeColorFilter exists only from API 29 (Q); older versions use the PorterDuff overload
    // with the same SRC_ATOP mode.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
        colorFilter = BlendModeColorFilter(color, BlendMode.SRC_ATOP)
    else
        setColorFilter(color, PorterDuff.Mode.SRC_ATOP)

}

/**
 * A single timestamp is shared by every view using setOnClick, so a click on one view blocks
 * clicks on any other view for 500 ms.
 */
private var lastClickTime = 0L


fun View.setCustomSize(height: Int, width: Int) {

    val params: ViewGroup.LayoutParams = layoutParams
    // Both values go through toDp and are scaled by screen density; assigning layoutParams to a
    // non-null type throws if the view has none yet.
    params.width = width.toDp()
    params.height = height.toDp()
    layoutParams = params

}

infix fun View.setOnClick(action: ((v: View) -> Unit)?) {
    setOnClickListener {

        // Preventing multiple clicks, using threshold of 500 ms
        if (SystemClock.elapsedRealtime() - lastClickTime < 500) {
            return@setOnClickListener
        }
        // The time is recorded only for accepted clicks, so ignored clicks do not extend the
        // window.
        lastClickTime = SystemClock.elapsedRealtime()

        action?.invoke(this)

    }
}
