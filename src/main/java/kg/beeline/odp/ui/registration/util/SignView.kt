/*
 * A signature pad: touches extend one Path, which onDraw paints over the image's own content as a
 * black, round-capped stroke 6 pixels wide. Each finger-down starts a new subpath and counts a
 * stroke. clearCanvas resets both, and isSignExists reports whether any stroke has begun since
 * then.
 */
package kg.beeline.odp.ui.registration.util

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatImageView

/**
 * The signature pad: finger strokes are drawn over the image it shows (a saved signature).
 */
class SignView(context: Context, attrs: AttributeSet? = null) : AppCompatImageView(context, attrs) {

    private val path = Path()
    /**
     * Counts finger-downs, not drawn length, so a tap without movement still counts as a stroke.
     */
    private var strokes = 0
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.BLACK
        style = Paint.Style.STROKE
        strokeWidth = 6f
        strokeJoin = Paint.Join.ROUND
        strokeCap = Paint.Cap.ROUND
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                path.moveTo(event.x, event.y)
                strokes++
            }
            // Move and up both draw a line to the touch point. Any other action, such as cancel,
            // returns false and neither draws nor redraws.
            MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP -> path.lineTo(event.x, event.y)
            else -> return false
        }
        invalidate()
        // Returning true on down keeps the following move events coming to this view.
        return true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawPath(path, paint)
    }

    /**
     * Removes only the drawn strokes; the image underneath stays.
     */
    fun clearCanvas() {
        path.reset()
        strokes = 0
        invalidate()
    }

    /**
     * True once a stroke has been drawn since the last clear.
     */
    fun isSignExists(): Boolean = strokes > 0
}
