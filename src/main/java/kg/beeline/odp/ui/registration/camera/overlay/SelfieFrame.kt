/*
 * Cuts one stroked oval window with the same width and height formulas as FaceFrame's oval. Its
 * top sits 50dp down and its bottom is ovalTop plus ovalHeight, so it keeps the full computed
 * height.
 */
package kg.beeline.odp.ui.registration.camera.overlay

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet

class SelfieFrame(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseFrame(context, attrs, defStyleAttr) {

    private val blueStrokePaint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.parseColor("#0094FF")
            style = Paint.Style.STROKE
            strokeWidth = getDp(5)
        }
    }

    override fun drawShapes(canvas: Canvas) {
        drawOval(canvas)
    }

    private fun drawOval(canvas: Canvas) {
        val ovalWidth = width / 3 * 2.2
        val ovalHeight = height / 3 * 1.7
        val ovalLeft = width / 2 - ovalWidth / 2
        val ovalTop = getDp(50)
        val ovalRight = width / 2 + ovalWidth / 2

        // For a 1080 x 1920 view at density 3: left 144, right 936, top 150, bottom 1088 + 150 =
        // 1238.
        val oval = RectF(
            ovalLeft.toFloat(),
            ovalTop,
            ovalRight.toFloat(),
            (ovalHeight + ovalTop).toFloat()
        )

        canvas.drawOval(oval, eraserPaint)
        canvas.drawOval(oval, blueStrokePaint)
    }
}
