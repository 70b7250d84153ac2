/*
 * Cuts two clear windows in the dim layer and outlines them. One is an oval near the top with a
 * full stroke. The other is a rectangle near the bottom, marked only by short L-shaped lines at
 * its corners. The oval is cut first, then the rectangle, both on BaseFrame's off-screen canvas.
 */
package kg.beeline.odp.ui.registration.camera.overlay

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet

class FaceFrame(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseFrame(context, attrs, defStyleAttr) {

    private val greenPaint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.parseColor("#0094FF")
            style = Paint.Style.FILL
            strokeWidth = getDp(5)
        }
    }

    private val greenStrokePaint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.parseColor("#0094FF")
            style = Paint.Style.STROKE
            strokeWidth = getDp(5)
        }
    }

    override fun drawShapes(canvas: Canvas) {
        drawOval(canvas)
        drawRectangle(canvas)
    }

    private fun drawRectangle(canvas: Canvas) {
        // Integer division runs before the multiply, so width 1000 gives 333 * 2 = 666. A 1080 x
        // 1920 view at density 3 gives width 720, height 480, left 180, right 900, centerY 1920 -
        // 240 - 48 = 1632, top 1392 and bottom 1872.
        val rectWidth = width / 3 * 2
        val rectHeight = (height / 4).toFloat()
        val rectLeft = width / 2 - rectWidth / 2
        val rectCenterY = height - rectHeight / 2 - getDp(16)
        val rectTop = rectCenterY - rectHeight / 2
        val rectRight = width / 2 + rectWidth / 2
        val rectBottom = rectCenterY + rectHeight / 2

        val rect = RectF(
            rectLeft.toFloat(),
            rectTop,
            rectRight.toFloat(),
            rectBottom
        )

        // Each corner mark runs a quarter of the rectangle height along both edges, 120 px in the
        // example.
        val resizeLines = rectHeight / 4
        val cornerRadiusX = 0f
        val cornerRadiusY = 0f

        canvas.drawRoundRect(rect, cornerRadiusX, cornerRadiusY, eraserPaint)

        //top left
        canvas.drawLine(rect.left, rect.top, rect.left + resizeLines, rect.top, greenPaint)
        // Vertical marks start 2dp beyond the corner so they overlap the 5dp horizontal stroke and
        // the corner closes.
        canvas.drawLine(rect.left, rect.top - getDp(2), rect.left, rect.top + resizeLines, greenPaint)

        //top right
        canvas.drawLine(rect.right, rect.top, rect.right - resizeLines, rect.top, greenPaint)
        canvas.drawLine(rect.right, rect.top - getDp(2), rect.right, rect.top + resizeLines, greenPaint)

        //bottom right
        canvas.drawLine(rect.right, rect.bottom + getDp(2), rect.right, rect.bottom - resizeLines, greenPaint)
        canvas.drawLine(rect.right, rect.bottom, rect.right - resizeLines, rect.bottom, greenPaint)

        //bottom left
        canvas.drawLine(rect.left, rect.bottom + getDp(2), rect.left, rect.bottom - resizeLines, greenPaint)
        canvas.drawLine(rect.left, rect.bottom, rect.left + resizeLines, rect.bottom, greenPaint)
    }

    private fun drawOval(canvas: Canvas) {
        // Same pattern of integer division and then a Double factor: width 1080 gives 360 * 2.2 =
        // 792, so left is 144 and right is 936. Height 1920 gives 640 * 1.7 = 1088.
        val ovalWidth = width / 3 * 2.2
        val ovalHeight = height / 3 * 1.7
        val ovalLeft = width / 2 - ovalWidth / 2
        val ovalTop = getDp(16)
        val ovalRight = width / 2 + ovalWidth / 2

        // The bottom edge is ovalHeight measured from the view top, not added to ovalTop, so the
        // drawn oval is 16dp shorter than ovalHeight.
        val oval = RectF(
            ovalLeft.toFloat(),
            ovalTop,
            ovalRight.toFloat(),
            ovalHeight.toFloat()
        )

        canvas.drawOval(oval, eraserPaint)
        canvas.drawOval(oval, greenStrokePaint)
    }
}
