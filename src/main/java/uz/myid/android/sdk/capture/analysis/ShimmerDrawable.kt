/*
 * Draws a wrapped drawable's shape filled with a moving white gradient band. An animator started
 * in the constructor sweeps progress from 0 to 1 every 1200 ms and invalidates on each step. Each
 * draw builds a gradient across the full width or height and shifts it by progress along the
 * chosen edge. Inside a saved layer, the content is drawn first, then the gradient is painted over
 * it with SRC_IN. setVisible starts or cancels the animator.
 */
package uz.myid.android.sdk.capture.analysis

import android.animation.ValueAnimator
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Shader
import android.graphics.drawable.Drawable

/**
 * A custom Drawable that wraps another Drawable and applies a moving shimmer gradient.
 *
 * @param content The Drawable to display with shimmer.
 * @param direction The direction of the shimmer animation (e.g., LEFT, RIGHT, TOP, BOTTOM).
 */
class ShimmerDrawable(
    private val content: Drawable,
    private val direction: EdgeSide
) : Drawable() {

    private val shaderPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * A new array is built on each access: white that is faint at both ends and more opaque in the
     * middle.
     */
    private val shimmerColors: IntArray
        get() {
            return intArrayOf(
                0x3FFFFFFF.toInt(),
                0xCCFFFFFF.toInt(),
                0x3FFFFFFF.toInt()
            )
        }

    private var progress: Float = 0f // Animates 0 → 1

    private val animator: ValueAnimator

    /**
     * The animator starts at construction, whether or not the drawable is visible yet, and repeats
     * until setVisible(false) cancels it.
     */
    init {
        // Animate shimmer progress from 0 to 1 (moving across the view)
        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 1200
            repeatCount = ValueAnimator.INFINITE
            addUpdateListener {
                progress = (it.animatedValue as Float)
                invalidateSelf() // Redraw
            }
            start()
        }
    }

    override fun draw(canvas: Canvas) {
        // Copied on every draw so the wrapped drawable always follows this drawable's current
        // bounds.
        content.bounds = bounds

        val width = bounds.width().toFloat()
        val height = bounds.height().toFloat()

        // CLAMP extends the faint end color past the gradient's ends, so the areas the band has
        // not reached stay faintly tinted.
        val shader = when (direction) {
            EdgeSide.LEFT, EdgeSide.RIGHT -> {
                LinearGradient(
                    0f, 0f, width, 0f,
                    shimmerColors, floatArrayOf(0f, 0.5f, 1f),
                    Shader.TileMode.CLAMP
                )
            }

            EdgeSide.TOP, EdgeSide.BOTTOM -> {
                LinearGradient(
                    0f, 0f, 0f, height,
                    shimmerColors, floatArrayOf(0f, 0.5f, 1f),
                    Shader.TileMode.CLAMP
                )
            }
        }

        val matrix = Matrix()

        // Example, LEFT with width 200: progress 0 shifts the gradient by 200 (off to the right),
        // 0.5 shifts it by 0, and 1 shifts it by −200, so the band moves right to left. RIGHT and
        // BOTTOM run the other way.
        when (direction) {
            EdgeSide.LEFT -> matrix.setTranslate(
                width - (progress * width * 2),
                0f
            )

            EdgeSide.RIGHT -> matrix.setTranslate(
                -width + (progress * width * 2),
                0f
            )

            EdgeSide.TOP -> matrix.setTranslate(
                0f,
                height - (progress * height * 2)
            )

            EdgeSide.BOTTOM -> matrix.setTranslate(
                0f,
                -height + (progress * height * 2)
            )
        }

        shader.setLocalMatrix(matrix)
        shaderPaint.shader = shader

        val saveLayer = canvas.saveLayer(null, null)
        content.draw(canvas)

        // SRC_IN keeps the gradient only where the content drew, scaled by the content's alpha,
        // and replaces the content's own colors there.
        shaderPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        canvas.drawRect(bounds, shaderPaint)
        shaderPaint.xfermode = null

        canvas.restoreToCount(saveLayer)
    }

    /**
     * Alpha and color filter reach only the gradient paint; the wrapped content is left unchanged.
     */
    override fun setAlpha(alpha: Int) {
        shaderPaint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        shaderPaint.colorFilter = colorFilter
    }

    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

    override fun setVisible(visible: Boolean, restart: Boolean): Boolean {
        val changed = super.setVisible(visible, restart)
        if (visible) {
            if (!animator.isStarted) animator.start()
        } else {
            // Cancelling leaves progress at its last value until the animator starts again.
            animator.cancel()
        }
        return changed
    }
}
