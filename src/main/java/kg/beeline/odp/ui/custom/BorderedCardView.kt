/*
 * Draws a card whose 4 dp edge shows a highlight circling the view: onDraw fills the bounds with a
 * rotated sweep gradient, then paints a dark rounded rectangle over all but that edge. A
 * ValueAnimator turns the angle, starting on attach and cancelling on detach, and every new angle
 * triggers a redraw.
 */
package kg.beeline.odp.ui.custom

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.SweepGradient
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import androidx.cardview.widget.CardView
import kg.beeline.core.utils.dpToPx

class BorderedCardView(context: Context, attrs: AttributeSet?) : CardView(context, attrs) {

    private val paint = Paint().apply {
        style = Paint.Style.FILL
    }
    /**
     * Rotation in degrees from 0 to 360, written by the animator and read by onDraw.
     */
    private var angle: Float = 0F
    private val animator: ValueAnimator

    init {
        // Turns the angle from 0 to 360 once every 4 s at constant speed and restarts without end
        // while the view is attached. Each frame redraws the view.
        animator = ValueAnimator.ofFloat(0F, 360F).apply {
            addUpdateListener {
                angle = it.animatedValue as Float
                invalidate()
            }
            interpolator = LinearInterpolator()
            duration = 4000L
            repeatMode = ValueAnimator.RESTART
            repeatCount = ValueAnimator.INFINITE
        }
        // No shadow, so the drawn ring is the card's only edge.
        cardElevation = 0F
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The guard keeps a repeated attach from restarting an animation that is already running.
        if (!animator.isStarted) animator.start()
    }

    override fun onDetachedFromWindow() {
        // Stops redraws while off screen; the next attach starts the rotation again from 0.
        animator.cancel()
        super.onDetachedFromWindow()
    }

    override fun onDraw(canvas: Canvas) {
        val cX = width / 2F
        val cY = height / 2F
        val r: Float = 12.dpToPx(context)
        val colors = intArrayOf(
            Color.TRANSPARENT,
            Color.parseColor("#FFD400"),
            Color.TRANSPARENT
        )
        // Only the arc from 30% to 83% of the circle is visible, brightest at 55%; unrotated that
        // is about 108° to 299°, peaking at 198°, from the positive x axis.
        val gradient = SweepGradient(cX, cY, colors, floatArrayOf(0.3F, 0.55F, 0.83F))

        val matrix = Matrix()
        // Rotating about the centre moves the bright arc round the edge without moving the
        // rectangles.
        matrix.preRotate(angle, cX, cY)
        gradient.setLocalMatrix(matrix)

        paint.shader = gradient

        canvas.drawRoundRect(
            RectF(
                cX - width / 2,
                cY - height / 2,
                cX + width / 2,
                cY + height / 2
            ), r, r, paint
        )

        val offset = 4 * resources.displayMetrics.density

        val paint2 = Paint().apply {
            color = Color.parseColor("#2d2d39")
        }

        // Inset on every side by offset, so only an offset-wide ring of the gradient stays
        // visible.
        canvas.drawRoundRect(
            RectF(
                cX - width / 2 + offset,
                cY - height / 2 + offset,
                cX + width / 2 - offset,
                cY + height / 2 - offset
            ), r, r, paint2
        )
    }
}
