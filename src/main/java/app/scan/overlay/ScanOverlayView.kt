package app.scan.overlay

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.FrameLayout

import uz.myid.android.sdk.click.values

class ScanOverlayView(
    context: Context, attrs: AttributeSet?, defStyle: Int
) : FrameLayout(context, attrs, defStyle) {

    /**
     * Shared across the draw passes: it first paints the dim layer, then is switched to fill with
     * a clearing mode so the oval and rounded rectangle punch holes through that layer.
     */
    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG)

    val ovalPaint: Paint by lazy { createStrokePaint() }

    val rectPaint: Paint by lazy { createStrokePaint() }

    private val clearXfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)

    private val ovalPath = Path()
    private val rectPath = Path()
    private val ovalRect = RectF()
    private val roundRect = RectF()

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context) : this(context, null, 0)

    companion object {

        // Starts with color 0, which is fully transparent, so each outline stays invisible until a
        // caller sets a color.
        private fun createStrokePaint(): Paint {
            return Paint().apply {
                color = 0
                style = Paint.Style.STROKE
                strokeWidth = 6f
            }
        }
    }

    private fun drawCutoutRect(canvas: Canvas) {
        // Example for a width of 1080: the box is 900 wide from x 90, starts 48 units (as
        // converted by values.f) below ovalRect, and is 630 tall (900 / 5 * 3.5); it depends on
        // ovalRect being set by drawOvalFrame earlier in the same pass.
        roundRect.set(
            (width - (width / 1.2f)) / 2f,
            ovalRect.bottom + values.f(context, 48),
            (width - (width / 1.2f)) / 2f + width / 1.2f,
            ovalRect.bottom + values.f(context, 48) + (width / 1.2f) / 5f * 3.5f
        )
        canvas.drawRoundRect(roundRect, 16f, 16f, strokePaint)
        rectPath.apply {
            reset()
            addRoundRect(roundRect, 16f, 16f, Path.Direction.CW)
        }
        canvas.drawPath(rectPath, rectPaint)
    }

    fun resetPaintColor() {
        rectPaint.color = 0
        postInvalidate()
    }

    /**
     * Unlike resetPaintColor, this does not invalidate, so the change shows only on the next
     * redraw.
     */
    fun highlightRectPaint() {
        rectPaint.color = values.d(context, 2131099772)
    }

    // The shapes are cleared out of the dimmed layer, so everything is drawn into an offscreen layer.
    override fun dispatchDraw(canvas: Canvas) {
        val saveCount = saveCanvasLayer(canvas)
        super.dispatchDraw(canvas)

        // Order matters: the dim rectangle must be drawn before the paint switches to clear mode,
        // and the oval must come before the cutout because it sets ovalRect.
        drawDimOverlay(canvas)

        drawOvalFrame(canvas)

        drawCutoutRect(canvas)

        restoreCanvasLayer(canvas, saveCount)
    }

    private fun saveCanvasLayer(canvas: Canvas): Int {
        return canvas.saveLayer(0f, 0f, width.toFloat(), height.toFloat(), null)
    }

    private fun drawDimOverlay(canvas: Canvas) {
        strokePaint.apply {
            isAntiAlias = true
            color =
                android.graphics.Color.BLACK
            // 178 of 255 is about 70% opacity.
            alpha = 178
        }.also {
            canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), it)
        }.also {
            it.style = Paint.Style.FILL
            it.xfermode = clearXfermode
        }
    }

    private fun drawOvalFrame(canvas: Canvas) {
        // Example for a width of 1080: w is 720, so the oval spans x 180 to 900 and is 900 tall
        // (5:4).
        val w = (width / 1.5f)
        val left = (width - w) / 2f
        val top = values.f(context, 64).toFloat()
        val right = left + w
        val bottom = top + w * 5f / 4f
        ovalRect.set(left, top, right, bottom)
        canvas.drawOval(left, top, right, bottom, strokePaint)
        ovalPath.apply {
            reset()
            addOval(left, top, right, bottom, Path.Direction.CW)
        }
        canvas.drawPath(ovalPath, ovalPaint)
    }

    private fun restoreCanvasLayer(canvas: Canvas, saveCount: Int) {
        canvas.restoreToCount(saveCount)
        // Resetting the mode lets the next frame's dim rectangle draw normally instead of
        // clearing.
        strokePaint.xfermode = null
    }

    fun checkRectContains(rectF: RectF, result: (Boolean) -> Unit) {
        // Shrinks the rectangle to 80% around its center; the size is truncated, then halved with
        // integer division, so a width of 105 becomes 84 and a half-width of 42.
        val scaledRect =
            RectF(
                rectF.centerX() - (rectF.width() * 0.8f).toInt() / 2,
                rectF.centerY() - (rectF.height() * 0.8f).toInt() / 2,
                rectF.centerX() + (rectF.width() * 0.8f).toInt() / 2,
                rectF.centerY() + (rectF.height() * 0.8f).toInt() / 2
            )
        // Tests against the oval's bounding box, and is false until the first draw sets ovalRect.
        val isInside = ovalRect.contains(scaledRect)
        result(isInside)
        ovalPaint.color =
            if (isInside) {
                values.d(context, 2131099772)
            } else {
                0
            }
        postInvalidate()
    }
}
