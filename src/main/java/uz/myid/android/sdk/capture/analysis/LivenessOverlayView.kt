/*
 * Draws a mask over the whole view with a transparent oval hole and an outlined ring around it.
 * Each frame, onDraw fills an offscreen layer with the mask color, erases the oval with a clearing
 * paint, strokes the same oval, then puts the layer back on the canvas. The oval comes from the
 * view size, with 15% margins plus a fixed inset. The mask color is white or black depending on a
 * liveness config, which is read through reflection the first time the mask paint is used.
 */
package uz.myid.android.sdk.capture.analysis

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import app.idflow.reflect.MemberResolver
import java.lang.reflect.Field
import java.lang.reflect.Method
import uz.myid.android.sdk.click.ResourceUtils
import uz.myid.android.sdk.capture.model.IDFlowActiveLivenessConfig
import uz.myid.android.sdk.capture.model.IDFlowActiveLivenessUiVariant

class LivenessOverlayView : View {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    private val accentColor by lazy {
        ResourceUtils.getColorCompat(context, 2131099796)
    }

    private val strokeColor by lazy {
        ResourceUtils.getColorCompat(context, 2131099784)
    }

    /**
     * CLEAR turns every pixel it covers fully transparent, so this paint cuts the hole; it only
     * leaves a hole because onDraw uses it inside a saved layer.
     */
    private val overlayPaint by lazy {
        Paint().apply {
            isAntiAlias = true
            style = Paint.Style.FILL
            xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        }
    }

    /**
     * Lazy, so the reflective config lookup runs once per view, on the first onDraw.
     */
    private val ovalPaint by lazy {
        Paint().apply {
            isAntiAlias = true
            style = Paint.Style.FILL
            // The liveness config is reached through its holder's INSTANCE field
            val holder = ((MemberResolver.cached(-692664202)
                ?: MemberResolver.resolve('\u0000', 3212, 52, 1305008685, false, "INSTANCE", null)) as Field)
                .get(null)
            // Method.invoke wraps exceptions thrown by the target in InvocationTargetException;
            // rethrowing the cause gives callers the original exception.
            val config = try {
                ((MemberResolver.cached(87477169)
                    ?: MemberResolver.resolve(
                        '\u0000', 3212, 52, -1639392790, false,
                        "startActivityForResult", arrayOf<Class<*>>()
                    )) as Method).invoke(holder) as IDFlowActiveLivenessConfig
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            color = when (config.uiVariant) {
                IDFlowActiveLivenessUiVariant.IDFLOW -> Color.WHITE
                IDFlowActiveLivenessUiVariant.YOSDA -> Color.BLACK
            }
            // Setting color also sets the alpha, so this forces the mask fully opaque afterwards.
            alpha = 255
        }
    }

    private val strokePaint by lazy {
        Paint().apply {
            isAntiAlias = true
            style = Paint.Style.STROKE
            color = strokeColor
            // The stroke is centred on the oval's edge, so half of the 8 px width lies over the
            // mask and half lies inside the hole.
            strokeWidth = 8f
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // 1. Fill the whole layer with the mask
        val saveLayer = canvas.saveLayer(0f, 0f, width.toFloat(), height.toFloat(), null)
        // Inside the saved layer, the mask covers the layer without touching the window
        // below it. Each frame starts from an empty layer.
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), ovalPaint)

        // 2. Clear the oval
        val ovalRect = oval()
        canvas.drawOval(ovalRect, overlayPaint)

        // 3. Draw the oval's outline
        canvas.drawOval(ovalRect, getRingPaint())

        canvas.restoreToCount(saveLayer)
    }

    /**
     * Example: for a 1000×2000 view with a 24 px inset, left = 150 + 24 = 174, right = 1000 − 150
     * − 24 = 826, top = 300 + 24 = 324, bottom = 2000 − 324 = 1676.
     */
    private fun oval(): RectF {
        val horizontalMargin = width * 0.15f
        val verticalMargin = height * 0.15f
        val left = horizontalMargin + ovalInset
        val top = verticalMargin + ovalInset
        val right = width - horizontalMargin - ovalInset
        val bottom = height - verticalMargin - ovalInset

        return RectF(left, top, right, bottom)
    }

    /**
     * Returns the same Paint instance the view draws with, so any change a caller makes to it
     * alters the drawn ring.
     */
    fun getRingPaint(): Paint = strokePaint

    /**
     * Recomputed on every access, four times per oval() call.
     */
    private val ovalInset: Float
        get() = ResourceUtils.dpToPx(context, 8)
}
