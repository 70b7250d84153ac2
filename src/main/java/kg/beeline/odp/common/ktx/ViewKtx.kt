/*
 * View helpers that defer work until the view is measured, change single layout parameters, and
 * render a view into a bitmap; the ViewKtx object forwards three of them for static-style callers.
 */
package kg.beeline.odp.common.ktx

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.annotation.IdRes
import androidx.constraintlayout.widget.ConstraintLayout

fun View.afterMeasured(block: () -> Unit) {
    if (measuredWidth > 0 && measuredHeight > 0) {
        block()
    } else {
        // The listener removes itself on the first layout with a nonzero size, so block runs at
        // most once.
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                if (measuredWidth > 0 && measuredHeight > 0) {
                    viewTreeObserver.removeOnGlobalLayoutListener(this)
                    block()
                }
            }
        })
    }
}

fun View.updateMarginTop(value: Int) {
    // Throws ClassCastException if the params carry no margins; reassigning layoutParams requests
    // a new layout.
    val params = layoutParams as ViewGroup.MarginLayoutParams
    params.topMargin = value
    layoutParams = params
}

fun View.updateLeftMargin(value: Int) {
    val params = layoutParams as ViewGroup.MarginLayoutParams
    params.leftMargin = value
    layoutParams = params
}

fun View.updateRightMargin(value: Int) {
    val params = layoutParams as ViewGroup.MarginLayoutParams
    params.rightMargin = value
    layoutParams = params
}

fun View.updateTopToBottom(@IdRes viewId: Int) {
    // Works only for children of a ConstraintLayout, since other params fail the cast.
    val params = layoutParams as ConstraintLayout.LayoutParams
    params.topToBottom = viewId
    layoutParams = params
}

fun View.updateWidth(value: Int) {
    val params = layoutParams
    params.width = value
    layoutParams = params
}


fun View.getBitmap(): Bitmap {
    // Width and height must be positive or createBitmap throws, so measure the view first, for
    // example with afterMeasured.
    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    val c = Canvas(bitmap)
    // draw returns Unit, so the white fill runs only when there is no background.
    background?.draw(c) ?: c.drawColor(Color.WHITE)
    draw(c)
    return bitmap
}

/**
 * Static-call form of the extensions above, for callers that write ViewKtx.updateWidth(view, value).
 */
object ViewKtx {
    fun getBitmap(view: View) = view.getBitmap()
    fun updateMarginTop(view: View, value: Int) = view.updateMarginTop(value)
    fun updateWidth(view: View, value: Int) = view.updateWidth(value)
}
