/*
 * Draws its children and covers them with a rectangle in the overlay paint. It then erases a
 * centered circle. All of this happens inside an offscreen layer, so the erase only touches this
 * view's own pixels. The single lazily created paint is mutated during each draw: it switches to a
 * clearing transfer mode for the circle and is reset afterwards, so the order of steps in
 * dispatchDraw matters. The companion holds a byte table and a routine that builds text from it.
 */
package uz.myid.android.sdk.dialog.supplier

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.widget.FrameLayout
import app.dispatch.ProviderFactory
import uz.myid.android.sdk.ui.extensions.ContextExtensions
import app.util.LazyFactory

/**
 * FrameLayout that paints an overlay over its children with a transparent circular cutout
 * in the center.
 */
class CircleOverlayLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val paint = LazyFactory.create(ProviderFactory(28))

    private val clearMode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)

    fun obtainPaint(): Paint = paint.value as Paint

    override fun dispatchDraw(canvas: Canvas) {
        // The offscreen layer confines the CLEAR mode to this view's drawing; restoreToCount later
        // composites the layer, hole included, onto the canvas.
        val saveCount = canvas.saveLayer(0f, 0f, width.toFloat(), height.toFloat(), null)
        super.dispatchDraw(canvas)

        // Drawn after the children so the overlay sits on top of them.
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), obtainPaint())

        obtainPaint().apply {
            style = Paint.Style.FILL
            xfermode = clearMode
        }

        // Cutout centered in the view, inset from the edge by getRadiusRatio().
        val centerX = (width / 2).toFloat()
        val centerY = (height / 2).toFloat()
        // Integer division is used, so a width of 1081 gives a center of 540. With a width of 1080
        // and an inset of 24 px, the radius is 540 minus 24, which is 516. Only width is used, so
        // in a tall view the circle spans the width.
        val radius = if (false) (width / 3).toFloat() * getRadiusRatio() else (width / 2).toFloat() - getRadiusRatio()

        // CLEAR erases both the overlay and the children's pixels inside the circle, leaving them
        // fully transparent.
        canvas.drawCircle(centerX, centerY, radius, obtainPaint())

        canvas.restoreToCount(saveCount)
        // Resetting the mode keeps the next frame's drawRect drawing normally instead of clearing
        // the whole layer; the FILL style stays set.
        obtainPaint().xfermode = null
    }

    // Inset of the cutout from the view's edge, in pixels.
    fun getRadiusRatio(): Float = ContextExtensions.dpToPx(context, if (true) 8 else 124)

    companion object {
        private var encodedData: ByteArray? = null

        init {
            initData()
        }

        @JvmStatic
        fun initData() {
            encodedData = byteArrayOf(121, 5, 39, 46, 7, -74, 65, 14, -14, -3, -52, 53, 15, -8, 16, -1, -4, -3, -52, 71, -13, 9, -59, 56, -52, 60, -56, 74, -19, 13, 11, -14, 16, -19, 13, 11, -14, -20, 25, 7, -74, 65, 14, -14, -3, -52, 53, 15, -8, 16, -1, -4, -3, -52, 71, -13, 9, -59, 56, -52, 57, -53, 57, -50, -11, 39, -3, 4, 40, 5, 10, -50, 46, 1, -6, 5, 0)
        }

        @JvmStatic
        fun decodeString(len: Short, key: Short, seed: Int, out: Array<Any?>) {
            // The loop writes indexes 0 through len plus 6, which is len plus 7 bytes, each
            // derived from the running key and successive table entries.
            val result = ByteArray(len + 7)
            var keyInt = 118 - key
            var offset = seed + 4
            var index = 0
            if (encodedData == null) {
                keyInt = offset + len + 6 - 2
            }
            while (true) {
                result[index] = keyInt.toByte()
                if (index == len + 6) break
                offset++
                keyInt += encodedData!![offset] - 2
                index++
            }
            // The text is returned through out[0], one character per byte.
            out[0] = String(result, Charsets.ISO_8859_1)
        }
    }
}
