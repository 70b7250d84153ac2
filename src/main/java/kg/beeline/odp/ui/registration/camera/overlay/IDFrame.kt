/*
 * Cuts one portrait rectangle, 1.6 times as tall as it is wide, centered horizontally with a tenth
 * of the height left above and below. The corners are marked with L-shaped lines drawn after the
 * cut.
 */
package kg.beeline.odp.ui.registration.camera.overlay

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet

class IDFrame(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseFrame(context, attrs, defStyleAttr) {

    private val greenPaint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.parseColor("#50D890")
            style = Paint.Style.FILL
            strokeWidth = getDp(5)
        }
    }

    override fun drawShapes(canvas: Canvas) {
        drawRectangle(canvas)
    }

    private fun drawRectangle(canvas: Canvas) {
        // For a 1080 x 1920 view: margin 192, height 1536, width 960, left 60, right 1020, top
        // 192, bottom 1728.
        val margin = height / 10

        val rectHeight = height - 2 * margin
        // The width depends on the height alone, so on a view narrower than this width the
        // rectangle runs past both side edges.
        val rectWidth = rectHeight / 1.6f

        val rectLeft = (width - rectWidth) / 2
        val rectRight = rectLeft + rectWidth
        val rectTop = margin
        val rectBottom = height - margin

        val rect = RectF(
            rectLeft,
            rectTop.toFloat(),
            rectRight,
            rectBottom.toFloat()
        )

        val cornerRadiusX = getDp(0)
        val cornerRadiusY = getDp(0)

        canvas.drawRoundRect(rect, cornerRadiusX, cornerRadiusY, eraserPaint)

        // Each corner mark is a seventh of the rectangle height, about 219 px in the example.
        val corner = rect.height() / 7

        //top left
        canvas.drawLine(rect.left, rect.top, rect.left + corner, rect.top, greenPaint)
        // The vertical mark extends 2dp past the corner so it joins the thick horizontal stroke
        // without a gap.
        canvas.drawLine(rect.left, rect.top - getDp(2), rect.left, rect.top + corner, greenPaint)

        //top right
        canvas.drawLine(rect.right - corner, rect.top, rect.right, rect.top, greenPaint)
        canvas.drawLine(rect.right, rect.top - getDp(2), rect.right, rect.top + corner, greenPaint)

        //bottom right
        canvas.drawLine(rect.right, rect.bottom + getDp(2), rect.right, rect.bottom - corner, greenPaint)
        canvas.drawLine(rect.right, rect.bottom, rect.right - corner, rect.bottom, greenPaint)

        //bottom left
        canvas.drawLine(rect.left, rect.bottom, rect.left + corner, rect.bottom, greenPaint)
        canvas.drawLine(rect.left, rect.bottom - corner, rect.left, rect.bottom + getDp(2), greenPaint)
    }
}
