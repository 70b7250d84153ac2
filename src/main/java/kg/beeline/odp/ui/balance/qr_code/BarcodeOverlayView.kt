/*
 * Draws four yellow rounded corner brackets framing a rectangle and glides them to a new target.
 * updateOverlay and resetOverlay (whose target is a centred square) both start a 50 ms animation
 * that interpolates each edge from the rectangle currently shown. Every frame stores the result in
 * currentRect and invalidates the view, and onDraw strokes the brackets around currentRect or,
 * before any frame, around the default square.
 */
package kg.beeline.odp.ui.balance.qr_code

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import kotlin.math.min

class BarcodeOverlayView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    private val paint = Paint().apply {
        style = Paint.Style.STROKE
        strokeWidth = 8f
        color = Color.YELLOW
        isAntiAlias = true
    }

    /**
     * Stays null until the first animation frame runs, so both drawing and animating fall back to
     * the default square.
     */
    private var currentRect: RectF? = null

    private fun animateOverlay(newRect: RectF) {
        // A new call starts from the rectangle drawn at that moment, even if an earlier move has
        // not finished.
        val startRect = currentRect ?: getDefaultRect()
        val animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 50
            addUpdateListener { animation ->
                val fraction = animation.animatedFraction
                currentRect = RectF(
                    lerp(startRect.left, newRect.left, fraction),
                    lerp(startRect.top, newRect.top, fraction),
                    lerp(startRect.right, newRect.right, fraction),
                    lerp(startRect.bottom, newRect.bottom, fraction)
                )
                invalidate()
            }
        }
        animator.start()
    }

    fun updateOverlay(newRect: RectF) {
        animateOverlay(newRect)
    }

    fun resetOverlay() {
        animateOverlay(getDefaultRect())
    }

    private fun getDefaultRect(): RectF {
        // Square of 60% of the smaller side, centred: a 1000 by 2000 view gives size 600 and rect
        // (200, 700, 800, 1300). Before layout, width and height are 0, so this is an empty rect
        // at the origin.
        val size = min(width, height) * 0.6f
        val left = (width - size) / 2
        val top = (height - size) / 2
        return RectF(left, top, left + size, top + size)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val rectToDraw = currentRect ?: getDefaultRect()
        drawRoundedCorners(canvas, rectToDraw)
    }

    private fun drawRoundedCorners(canvas: Canvas, rect: RectF) {
        val cornerRadius = 50f
        val cornerLength = 100f

        // Each bracket runs from 100 px along one edge to 50 px from the corner, turns through a
        // quarter circle of radius 50, then ends 100 px along the other edge; rectangles under 200
        // px wide or tall make opposite brackets overlap.
        val topLeft = Path().apply {
            moveTo(rect.left, rect.top + cornerLength)
            lineTo(rect.left, rect.top + cornerRadius)
            arcTo(
                RectF(rect.left, rect.top, rect.left + 2 * cornerRadius, rect.top + 2 * cornerRadius),
                180f, 90f
            )
            lineTo(rect.left + cornerLength, rect.top)
        }
        canvas.drawPath(topLeft, paint)

        val topRight = Path().apply {
            moveTo(rect.right - cornerLength, rect.top)
            lineTo(rect.right - cornerRadius, rect.top)
            arcTo(
                RectF(rect.right - 2 * cornerRadius, rect.top, rect.right, rect.top + 2 * cornerRadius),
                270f, 90f
            )
            lineTo(rect.right, rect.top + cornerLength)
        }
        canvas.drawPath(topRight, paint)

        val bottomLeft = Path().apply {
            moveTo(rect.left, rect.bottom - cornerLength)
            lineTo(rect.left, rect.bottom - cornerRadius)
            // A negative sweep turns counter-clockwise, from the left of the oval (180) down to
            // its bottom (90).
            arcTo(
                RectF(rect.left, rect.bottom - 2 * cornerRadius, rect.left + 2 * cornerRadius, rect.bottom),
                180f, -90f
            )
            lineTo(rect.left + cornerLength, rect.bottom)
        }
        canvas.drawPath(bottomLeft, paint)

        val bottomRight = Path().apply {
            moveTo(rect.right - cornerLength, rect.bottom)
            lineTo(rect.right - cornerRadius, rect.bottom)
            arcTo(
                RectF(rect.right - 2 * cornerRadius, rect.bottom - 2 * cornerRadius, rect.right, rect.bottom),
                90f, -90f
            )
            lineTo(rect.right, rect.bottom - cornerLength)
        }
        canvas.drawPath(bottomRight, paint)
    }

    private fun lerp(start: Float, end: Float, fraction: Float): Float {
        // Linear blend: start 100, end 300 and fraction 0.25 give 150.
        return start + fraction * (end - start)
    }
}
