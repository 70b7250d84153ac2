/*
 * Renders a translucent pie wedge whose sweep follows the progress value, and redraws whenever
 * that value changes. The paint, a color value and the drawing rectangle live in lazy holders.
 * onDraw reads the paint and rectangle through obtainArcPaint and obtainArcBounds. The companion
 * builds the paint from the view's color value and the rectangle from the view's current size. It
 * also keeps a byte table and a routine that turns it into text.
 */
package uz.myid.android.sdk.dialog.supplier

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import uz.myid.android.sdk.ui.extensions.ContextExtensions
import app.util.LazyFactory

/**
 * Draws the progress (0 to 100) as a filled wedge starting at the top of the view.
 */
class ArcProgressView : View {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    var progress: Float = 0f
        set(value) {
            field = value
            // invalidate schedules onDraw so the new sweep appears; without it the wedge stays
            // stale until something else triggers a redraw.
            invalidate()
        }

    private val colorValue = LazyFactory.create(SupplierAdapter(this, 0))

    private val arcPaint = LazyFactory.create(SupplierAdapter(this, 1))

    private val arcBounds = LazyFactory.create(SupplierAdapter(this, 2))

    /**
     * Casts whatever the lazy holder produced; the cast throws if the holder yields another type.
     */
    fun obtainArcPaint(): Paint = arcPaint.value as Paint

    fun obtainArcBounds(): RectF = arcBounds.value as RectF

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Angles run clockwise from three o'clock, so 270 is twelve o'clock. The sweep is progress
        // times 3.6: 25 gives 90 degrees, reaching three o'clock, and 100 gives a full disk.
        // useCenter true closes the arc through the center, which makes it a wedge.
        canvas.drawArc(
            obtainArcBounds(),
            270f,
            if (false) (progress % 3.6).toFloat() else (progress * 3.6).toFloat(),
            true,
            obtainArcPaint()
        )
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(widthMeasureSpec, heightMeasureSpec)
    }

    companion object {
        private var encodedData: ByteArray? = null

        init {
            initData()
        }

        @JvmStatic
        fun createArcPaint(view: ArcProgressView): Paint {
            val paint = Paint(Paint.ANTI_ALIAS_FLAG)
            paint.color = (view.colorValue.value as Number).toInt()
            // This must follow the color assignment, because setting a color also sets alpha; 102
            // of 255 is about 40 percent opacity.
            paint.alpha = 102
            return paint
        }

        @JvmStatic
        fun resolveColor(view: ArcProgressView): Int =
            ContextExtensions.getColorCompat(view.context, 2131099779)

        @JvmStatic
        fun createBounds(view: ArcProgressView): RectF =
            RectF(0f, 0f, view.width.toFloat(), view.height.toFloat())

        @JvmStatic
        fun initData() {
            encodedData = byteArrayOf(101, 117, 24, 51, -7, 74, -65, -14, 14, 3, 52, -53, -15, 8, -16, 1, 4, 3, 52, -71, 13, -9, 59, -56, 52, -57, 53, -57, 50, 11, -39, 3, -4, -40, -5, -10, 50, -46, -1, 6, -5, 0, 19, -13, -11, 14, 20, -25, -7, 74, -65, -14, 14, 3, 52, -53, -15, 8, -16, 1, 4, 3, 52, -71, 13, -9, 59, -56, 52, -60, 56, -74, 19, -13, -11, 14, -16)
        }

        @JvmStatic
        fun decodeString(seed: Int, key: Int, start: Short, out: Array<Any?>) {
            // Produces 39 minus key bytes: each byte is the running key, then the key is shifted
            // by the next table entry before the following byte.
            val result = ByteArray(39 - key)
            var keyInt = seed + 117
            var offset = start * 2 + 4
            var index = 0
            if (encodedData == null) {
                keyInt += -offset - 2
                offset++
            }
            while (true) {
                result[index] = keyInt.toByte()
                if (index == 38 - key) break
                index++
                keyInt += -encodedData!![offset] - 2
                offset++
            }
            // The text goes back through out[0] because the method returns nothing; ISO-8859-1
            // maps each byte to exactly one character.
            out[0] = String(result, Charsets.ISO_8859_1)
        }

    }
}
