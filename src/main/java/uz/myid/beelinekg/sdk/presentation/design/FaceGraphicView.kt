/*
 * Draws the face-capture overlay, a background layer under an oval, and drives on-screen guidance
 * for a FaceDetectionScreen. Face results enter through onFaceDetected, which throttles them and
 * hands the box, frameCount and a FaceDetectionCallback to the oval's animation. showMessage
 * writes text to the screen's tvMessage and imgCheck and sets the oval's active state. A non-error
 * message also resets frameCount and isCapturing and cancels hideMessageTask. setCameraListener
 * must be called before messages can reach the screen, because every screen access goes through
 * cameraListener.
 */
package uz.myid.beelinekg.sdk.presentation.design

import android.content.Context
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.google.mlkit.vision.face.Face
import uz.myid.beelinekg.sdk.AppSettings
import uz.myid.beelinekg.sdk.CameraListener
import uz.myid.beelinekg.sdk.FaceBackgroundView
import uz.myid.beelinekg.sdk.FaceDetectionCallback
import uz.myid.beelinekg.sdk.HideMessageTask
import uz.myid.beelinekg.sdk.LayoutParamsFactory
import uz.myid.beelinekg.sdk.OvalView
import uz.myid.beelinekg.sdk.ViewUtils
import uz.myid.beelinekg.sdk.capture.model.BeelineLocale
import uz.myid.beelinekg.sdk.presentation.faceDetection.FaceDetectionScreen

class FaceGraphicView : FrameLayout {
    @JvmField
    val hideMessageTask = HideMessageTask(this)
    /**
     * Wall-clock time of the last detection that was let through; because it starts at 0, the
     * first call always passes the throttle.
     */
    @JvmField
    var lastDetectionTime = 0L
    @JvmField
    var frameCount = 0
    @JvmField
    var isCapturing = false

    private val ovalView by lazy {
        OvalView(context).apply {
            layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT,
            )
        }
    }

    @JvmField
    var cameraListener: CameraListener? = null

    /**
     * Attaches the screen and shows the initial locale-dependent hint as a non-error, which resets
     * the capture state. imgCheck is hidden afterwards because showMessage only keeps its current
     * visibility when frameCount is 0.
     */
    fun setCameraListener(listener: CameraListener) {
        cameraListener = listener
        showMessage(
            when (AppSettings.locale) {
                BeelineLocale.Kyrgyz -> "\u0411\u0435\u0442\u0438\u04a3\u0438\u0437 \u0431\u04e9\u043b\u04af\u043d\u0433\u04e9\u043d \u043c\u0435\u0439\u043a\u0438\u043d\u0434\u0438\u043a\u0442\u0435 \u044d\u043a\u0435\u043d\u0438\u043d \u0442\u0435\u043a\u0448\u0435\u0440\u0438\u04a3\u0438\u0437"
                BeelineLocale.English -> "Make sure your face is in the dedicated space"
                BeelineLocale.Russian -> "\u0423\u0431\u0435\u0434\u0438\u0442\u0435\u0441\u044c, \u0447\u0442\u043e \u0412\u0430\u0448\u0435 \u043b\u0438\u0446\u043e \u043d\u0430\u0445\u043e\u0434\u0438\u0442\u0441\u044f \u0432 \u0432\u044b\u0434\u0435\u043b\u0435\u043d\u043d\u043e\u043c \u043f\u0440\u043e\u0441\u0442\u0440\u0430\u043d\u0441\u0442\u0432\u0435"
            },
            false,
        )
        cameraListener?.let { current ->
            (current as FaceDetectionScreen).imgCheck.visibility = View.GONE
        }
    }

    /**
     * removeAllViews clears any children inflated from XML. The background is added before the
     * oval, so the oval is drawn above it; all three constructors repeat these steps.
     */
    constructor(ctx: Context) : super(ctx) {
        val bgDrawable = FaceBackgroundView(context).apply {
            layoutParams = LayoutParamsFactory.createLayoutParams(context)
        }
        removeAllViews()
        addView(bgDrawable)
        addView(ovalView)
    }

    constructor(ctx: Context, attrs: AttributeSet?) : super(ctx, attrs) {
        val bgDrawable = FaceBackgroundView(context).apply {
            layoutParams = LayoutParamsFactory.createLayoutParams(context)
        }
        removeAllViews()
        addView(bgDrawable)
        addView(ovalView)
    }

    constructor(ctx: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(ctx, attrs, defStyleAttr) {
        val bgDrawable = FaceBackgroundView(context).apply {
            layoutParams = LayoutParamsFactory.createLayoutParams(context)
        }
        removeAllViews()
        addView(bgDrawable)
        addView(ovalView)
    }

    /**
     * True only when pitch, yaw and roll all lie within -12 to 12 degrees, inclusive; for example,
     * a yaw of 12.0 passes and 12.5 fails.
     */
    fun isFrontal(face: Face): Boolean =
        face.headEulerAngleX in -12f..12f &&
            face.headEulerAngleY in -12f..12f &&
            face.headEulerAngleZ in -12f..12f

    /**
     * A missing probability counts as 0, so the eye is treated as closed; a probability of exactly
     * 0.5 counts as open. The right-eye check below uses the same rule.
     */
    fun isLeftEyeOpen(face: Face): Boolean =
        (face.leftEyeOpenProbability ?: 0f) >= 0.5f

    fun isRightEyeOpen(face: Face): Boolean =
        (face.rightEyeOpenProbability ?: 0f) >= 0.5f

    fun onFaceDetected(face: Face, detectionBox: RectF) {
        // Process at most one detection every 250 ms
        val now = System.currentTimeMillis()
        // Example: if the last accepted call was at 1000 and now is 1200, the call is skipped and
        // lastDetectionTime stays at 1000; a call at 1250 passes.
        if (now - lastDetectionTime < 250) return
        lastDetectionTime = now

        val callback = FaceDetectionCallback(this, face)
        ovalView.animateDetection(detectionBox, frameCount, callback)
    }

    /**
     * A non-error resets frameCount first, so imgCheck keeps its current visibility. During an
     * error, a frameCount above 0 forces imgCheck to be visible.
     */
    fun showMessage(message: String, isError: Boolean) {
        if (!isError) {
            frameCount = 0
            isCapturing = false
            hideMessageTask.cancel()
        }
        cameraListener?.let { listener ->
            val isErrorState = frameCount > 0
            (listener as FaceDetectionScreen).tvMessage.apply {
                text = message
            }
            (listener as FaceDetectionScreen).imgCheck.apply {
                ViewUtils.setVisible(this, visibility == View.VISIBLE || isErrorState)
            }
        }
        // Flip the oval state only when it still equals the requested flag
        if ((!ovalView.active || isError) && (ovalView.active || !isError)) {
            ovalView.active = !isError
            ovalView.postInvalidate()
        }
    }

    companion object {
        const val IDLE_STATE = 0
    }
}
