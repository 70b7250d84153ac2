/*
 * Dims the whole view with a translucent layer and lets subclasses cut clear holes in it. Each
 * onDraw fills an off-screen bitmap with the dim color, hands that bitmap's canvas to drawShapes,
 * then copies the bitmap onto the view. Subclasses erase with eraserPaint and can then stroke
 * outlines on the same canvas.
 */
package kg.beeline.odp.ui.registration.camera.overlay

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.view.View

abstract class BaseFrame(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): View(context, attrs, defStyleAttr) {

    private var auxCanvas: Canvas? = null
    private var bitmap: Bitmap? = null
    /**
     * An ARGB color written as a Long literal because it exceeds Int range; toInt keeps its bits
     * as a negative Int.
     */
    private val outerFillColor = (0xB3000000).toInt()

    private val backgroundPaint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = outerFillColor
            style = Paint.Style.FILL
        }
    }

    val eraserPaint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = outerFillColor
            style = Paint.Style.FILL
            // CLEAR makes the covered pixels fully transparent, whatever color is set.
            xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Bitmap.createBitmap rejects zero sizes, so nothing is drawn before layout.
        if (width == 0 || height == 0) return
        // The bitmap is reused across frames and is only reallocated when the view size changes.
        if (bitmap == null || bitmap!!.width != width || bitmap!!.height != height) {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            auxCanvas = Canvas(bitmap!!)
        }

        if (auxCanvas == null) {
            auxCanvas = Canvas(bitmap!!)
        }

        // Fill the off-screen bitmap with the dimmed color, let subclasses cut their shapes out of it
        auxCanvas!!.drawPaint(backgroundPaint)

        drawShapes(auxCanvas!!)

        canvas.drawBitmap(bitmap!!, 0f, 0f, null)
    }

    abstract fun drawShapes(canvas: Canvas)
}
