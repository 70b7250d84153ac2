package uz.myid.beelinekg.sdk

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.view.View
import androidx.appcompat.widget.AppCompatEditText

/** The oval a face must fit in: 70% of the view's width, centred. */
internal fun faceOval(width: Int, height: Int): RectF {
    val w = width * 0.7f
    val h = minOf(w * 1.3f, height * 0.8f)
    return RectF((width - w) / 2, (height - h) / 2, (width + w) / 2, (height + h) / 2)
}

private fun strokePaint(context: Context) = Paint(Paint.ANTI_ALIAS_FLAG).apply {
    style = Paint.Style.STROKE
    strokeWidth = ResourceUtils.dpToPx(context, 3).toFloat()
}

/** Dims the preview around the face oval. */
class FaceBackgroundView(context: Context) : View(context) {
    private val paint = Paint().apply { color = 0x99000000.toInt() }

    override fun onDraw(canvas: Canvas) {
        val path = Path().apply {
            fillType = Path.FillType.EVEN_ODD
            addRect(0f, 0f, width.toFloat(), height.toFloat(), Path.Direction.CW)
            addOval(faceOval(width, height), Path.Direction.CW)
        }
        canvas.drawPath(path, paint)
    }
}

/** The face oval's outline: white while waiting for a face, the primary colour once one fits. */
class OvalView(context: Context) : View(context) {
    var active = true
    private val paint = strokePaint(context)

    /** Tells the callback whether the face box (in view pixels) sits in the oval and fills enough of it. */
    fun animateDetection(box: RectF, frameCount: Int, callback: (Boolean) -> Unit) {
        val oval = faceOval(width, height)
        callback(oval.contains(box.centerX(), box.centerY()) && box.width() >= oval.width() * 0.3f)
    }

    override fun onDraw(canvas: Canvas) {
        paint.color = if (active) Color.WHITE else ResourceUtils.getColor(context, R.color.beelinekg_color_primary)
        canvas.drawOval(faceOval(width, height), paint)
    }
}

/** The frame the face and the document must be in; it lights up while a face is inside. */
class SegmentBackgroundView(context: Context) : View(context) {
    private val paint = strokePaint(context).apply { color = Color.WHITE }
    private val frame get() = RectF(width * 0.05f, height * 0.1f, width * 0.95f, height * 0.9f)

    fun highlight(rect: RectF, callback: (Boolean) -> Unit) {
        val inside = frame.contains(rect.centerX(), rect.centerY())
        paint.color = if (inside) ResourceUtils.getColor(context, R.color.beelinekg_color_primary) else Color.WHITE
        postInvalidate()
        callback(inside)
    }

    /** A short flash while the photo is taken. */
    fun runAnimation() {
        animate().alpha(0.3f).setDuration(150).withEndAction { alpha = 1f }
    }

    fun reset() {
        paint.color = Color.WHITE
        postInvalidate()
    }

    override fun onDraw(canvas: Canvas) = canvas.drawRect(frame, paint)
}

class InputEditText(context: Context) : AppCompatEditText(context)
