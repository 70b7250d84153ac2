/*
 * Hosts the overlay for the face-and-document capture step and relays instructions to a
 * SegmentDetectionScreen. One SegmentBackgroundView fills the frame, and runSegmentAnimation,
 * highlightSegment, showInstructions and resetBackground all act on it. highlightSegment pairs the
 * captured bitmap with a SegmentCaptureCallback and passes both, with the box, to the background's
 * highlight. setCameraListener stores the listener and immediately shows instructions, which also
 * resets the screen's retryCount.
 */
package uz.myid.beelinekg.sdk.presentation.design

import android.content.Context
import android.graphics.Bitmap
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.FrameLayout
import uz.myid.beelinekg.sdk.AppSettings
import uz.myid.beelinekg.sdk.DetectionListener
import uz.myid.beelinekg.sdk.SegmentBackgroundView
import uz.myid.beelinekg.sdk.SegmentCaptureCallback
import uz.myid.beelinekg.sdk.capture.model.BeelineLocale
import uz.myid.beelinekg.sdk.presentation.segmentDetection.SegmentDetectionScreen

class SegmentGraphicView : FrameLayout {
    private val backgroundView by lazy {
        SegmentBackgroundView(context).apply {
            layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT,
            )
        }
    }

    @JvmField
    var listener: DetectionListener? = null

    fun setCameraListener(listener: DetectionListener) {
        this.listener = listener
        showInstructions()
    }

    /**
     * Clears any inflated children so the background view is the only child; the other
     * constructors do the same.
     */
    constructor(ctx: Context) : super(ctx) {
        removeAllViews()
        addView(backgroundView)
    }

    constructor(ctx: Context, attrs: AttributeSet?) : super(ctx, attrs) {
        removeAllViews()
        addView(backgroundView)
    }

    constructor(ctx: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(ctx, attrs, defStyleAttr) {
        removeAllViews()
        addView(backgroundView)
    }

    fun runSegmentAnimation() {
        backgroundView.runAnimation()
    }

    fun highlightSegment(bitmap: Bitmap, detectionBox: RectF) {
        // The callback holds this view and the bitmap and is handed to the background together
        // with the detection box.
        val callback = SegmentCaptureCallback(this, bitmap)
        backgroundView.highlight(detectionBox, callback)
    }

    /**
     * Resets retryCount to 0 and shows a locale-dependent prompt only when a listener is set. The
     * background is reset in every case.
     */
    fun showInstructions() {
        listener?.let { l ->
            (l as SegmentDetectionScreen).retryCount = 0
            l.showMessage(
                when (AppSettings.locale) {
                    BeelineLocale.Kyrgyz -> "\u0416\u04af\u0437\u04af\u04a3\u04af\u0437\u0434\u04af \u0436\u0430\u043d\u0430 \u0434\u043e\u043a\u0443\u043c\u0435\u043d\u0442\u0442\u0438 \u0441\u04af\u0440\u04e9\u0442\u043a\u04e9 \u0442\u0430\u0440\u0442\u0443\u0443 \u04af\u0447\u04af\u043d \u0430\u043b\u043a\u0430\u043a\u043a\u0430 \u0436\u0430\u0439\u0433\u0430\u0448\u0442\u044b\u0440\u044b\u04a3\u044b\u0437"
                    BeelineLocale.English -> "Place your face and document in a photo frame"
                    BeelineLocale.Russian -> "\u041f\u043e\u043c\u0435\u0441\u0442\u0438\u0442\u0435 \u043b\u0438\u0446\u043e \u0438 \u0434\u043e\u043a\u0443\u043c\u0435\u043d\u0442 \u0432 \u0440\u0430\u043c\u043a\u0443 \u0434\u043b\u044f \u0444\u043e\u0442\u043e\u0433\u0440\u0430\u0444\u0438\u0440\u043e\u0432\u0430\u043d\u0438\u044f"
                },
            )
        }
        backgroundView.reset()
    }

    /**
     * Resets only the background, leaving the message and retryCount untouched.
     */
    fun resetBackground() {
        backgroundView.reset()
    }
}
