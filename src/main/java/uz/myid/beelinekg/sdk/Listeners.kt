/*
 * Holds the callbacks, listeners and view factories the five screens are wired with: camera
 * binding, permission and result relays, capture callbacks that store photos in AppSettings, and
 * click handlers that move a screen between scanning and review. Most classes take their screen
 * and call back into it, so the screen's fields, such as isAnalyzing, matchCounter and frameCount,
 * are shared between these callbacks and the screen. Many typealiases and wrapper functions are
 * other names for the same few classes, so a change to one class changes every name.
 */
package uz.myid.beelinekg.sdk

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.appcompat.widget.AppCompatButton
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.FocusMeteringAction
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.ImageProxy
import androidx.camera.core.SurfaceOrientedMeteringPointFactory
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import com.google.mlkit.vision.face.Face
import com.google.mlkit.vision.text.Text
import com.google.mlkit.vision.text.TextRecognition
import com.google.mlkit.vision.text.TextRecognizer
import com.google.mlkit.vision.text.latin.TextRecognizerOptions
import java.util.concurrent.TimeUnit
import uz.myid.beelinekg.sdk.capture.BeelinePassportResult
import uz.myid.beelinekg.sdk.capture.model.BeelineEntryMode
import uz.myid.beelinekg.sdk.capture.model.BeelineLocale
import uz.myid.beelinekg.sdk.presentation.design.FaceGraphicView
import uz.myid.beelinekg.sdk.presentation.design.InputView
import uz.myid.beelinekg.sdk.presentation.design.SegmentGraphicView
import uz.myid.beelinekg.sdk.presentation.documentDetection.DocumentDetectionScreen
import uz.myid.beelinekg.sdk.presentation.documentDetection.DocumentPreviewScreen
import uz.myid.beelinekg.sdk.presentation.faceDetection.FaceDetectionScreen
import uz.myid.beelinekg.sdk.presentation.idcardDetection.IdCardDetectionScreen
import uz.myid.beelinekg.sdk.presentation.segmentDetection.SegmentDetectionScreen

// Flow of the screens: NonResidentFullIdent: document -> preview of its fields -> selfie with
// the document -> selfie. ResidentFullIdent: selfie with the ID card -> selfie -> ID card front
// and back. SelfieOnly: selfie. Each screen reports 100 when the rest of the flow is done; the
// screens before it pass that code (or 102) back to the caller.

/** Passes a finished step's result code back to the caller; a canceled step returns here. */
class ResultRelay(private val activity: Activity, private val onCanceled: () -> Unit = {}) :
    androidx.activity.result.ActivityResultCallback<ActivityResult> {

    // On the document screen, a canceled later step calls updateCameraFacing on the screen instead
    // of leaving it as it was.
    internal constructor(screen: DocumentDetectionScreen) : this(screen, { screen.updateCameraFacing() })

    override fun onActivityResult(result: ActivityResult) {
        // A canceled step keeps this screen open; any other code, such as 100 or 102, is copied
        // onto this screen's result and it finishes, so the code travels back one screen at a time
        // to the first caller.
        if (result.resultCode == Activity.RESULT_CANCELED) return onCanceled()
        activity.setResult(result.resultCode)
        activity.finish()
    }
}

typealias PreviewLauncherCallback = ResultRelay
typealias DocumentResultCallback = ResultRelay
typealias ActivityResultCallback = ResultRelay

class PermissionResultCallback(private val onResult: (Boolean) -> Unit) :
    androidx.activity.result.ActivityResultCallback<Boolean> {

    /**
     * Each constructor acts only on a granted permission; a refusal does nothing in this callback.
     */
    constructor(screen: FaceDetectionScreen) : this({ if (it) screen.requestPermissionAndObserve() })
    constructor(screen: IdCardDetectionScreen) : this({ if (it) screen.requestCameraPermission() })
    constructor(screen: SegmentDetectionScreen) : this({ if (it) screen.requestCameraPermission() })

    override fun onActivityResult(result: Boolean) = onResult(result)
}

typealias PermissionResultCallback3 = PermissionResultCallback
typealias CameraPermissionCallback = PermissionResultCallback

/** Binds the screen's camera once the provider is there. */
class CameraProviderHandler(private val bind: (ProcessCameraProvider) -> Unit) : (ProcessCameraProvider) -> Unit {
    /**
     * The provider is stored on the screen before bindCamera is called, so it is already set when
     * bindCamera runs.
     */
    internal constructor(s: DocumentDetectionScreen) : this({ s.cameraProvider = it; s.bindCamera() })
    constructor(s: SegmentDetectionScreen) : this({ s.cameraProvider = it; s.bindCamera() })
    constructor(s: FaceDetectionScreen) : this({ s.cameraProvider = it; s.bindCamera() })
    constructor(s: IdCardDetectionScreen) : this({ s.cameraProvider = it; s.bindCamera() })

    /**
     * The function form lets the view model's provider be handed straight to an observer.
     */
    override fun invoke(provider: ProcessCameraProvider) = bind(provider)
}

typealias FrameCallback = CameraProviderHandler
typealias CameraStateObserver = CameraProviderHandler
typealias FaceOverlayUpdater = CameraProviderHandler
typealias ViewModelEventHandler = CameraProviderHandler

class ObserverAdapter<T>(private val handler: (T) -> Unit) : Observer<T> {
    override fun onChanged(value: T) = handler(value)
}

typealias LiveDataObserver<T> = ObserverAdapter<T>
typealias LiveDataObserver2<T> = ObserverAdapter<T>
typealias LiveDataObserverWrapper<T> = ObserverAdapter<T>

/** Focuses on the preview's centre once it has been laid out. */
class PreviewLayoutListener(private val view: PreviewView, private val camera: () -> Camera?) :
    ViewTreeObserver.OnGlobalLayoutListener {

    internal constructor(view: PreviewView, screen: DocumentDetectionScreen) : this(view, { screen.camera })
    constructor(view: PreviewView, screen: IdCardDetectionScreen) : this(view, { screen.camera })
    constructor(view: PreviewView, camera: Camera?) : this(view, { camera })

    override fun onGlobalLayout() {
        // Layout can run before the preview has a size; the listener waits for a measured size,
        // then removes itself so focus is requested once.
        if (view.measuredWidth == 0 || view.measuredHeight == 0) return
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
        // With a 1x1 factory the coordinates are fractions of the surface, so 0.5, 0.5 is its
        // centre; the autofocus request cancels itself after 500 ms.
        val point = SurfaceOrientedMeteringPointFactory(1f, 1f).createPoint(0.5f, 0.5f)
        val action = FocusMeteringAction.Builder(point, FocusMeteringAction.FLAG_AF).setAutoCancelDuration(500, TimeUnit.MILLISECONDS).build()
        // The camera may be null before binding, and a failed request is swallowed by runCatching;
        // either way nothing happens.
        runCatching { camera()?.cameraControl?.startFocusAndMetering(action) }
    }
}

typealias PreviewLayoutListener2 = PreviewLayoutListener
typealias PreviewLayoutListener3 = PreviewLayoutListener

class BackClickListener(private val activity: Activity) : View.OnClickListener {
    override fun onClick(v: View) = activity.finish()
}

typealias BackClickListener2 = BackClickListener
typealias BackClickListener3 = BackClickListener
typealias FaceBackClickListener = BackClickListener

/** The photo the camera took, turned upright. */
internal fun capturedBitmap(image: ImageProxy): Bitmap? =
    try {
        // rotationDegrees turns the bitmap upright; the finally block closes the image whether or
        // not the conversion works, which releases it back to the camera.
        BitmapUtils.rotate(image.toBitmap(), image.imageInfo.rotationDegrees)
    } finally {
        image.close()
    }

// Document screen

/** Keeps the photo: the photo side of an ID card is its back image, a page with the zone its front. */
internal open class PhotoSavedCallback(private val screen: DocumentDetectionScreen, private val result: CaptureResult? = null) :
    ImageCapture.OnImageCapturedCallback() {

    override fun onCaptureSuccess(image: ImageProxy) {
        val bitmap = capturedBitmap(image)
        // Only the None step writes the back image; Front and Back both write the front image.
        if (screen.viewModel.facing == CameraFacing.None) AppSettings.documentBackBitmap = bitmap else AppSettings.documentFrontBitmap = bitmap
        // handleCapture gets false when no bitmap could be made.
        screen.handleCapture(bitmap != null)
    }

    /**
     * A failed capture is reported as false too.
     */
    override fun onError(exception: ImageCaptureException) = screen.handleCapture(false)
}

/**
 * Behaves as PhotoSavedCallback with no capture result.
 */
internal class CaptureImageCallback(screen: DocumentDetectionScreen) : PhotoSavedCallback(screen)

internal class AnimationEndListener(private val screen: DocumentDetectionScreen) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) = screen.updateCameraFacing()
}

internal class RetakeClickListener(private val screen: DocumentDetectionScreen) : View.OnClickListener {
    override fun onClick(v: View) {
        // From the photo-side step the screen is reset to scanning with no image; from any later
        // step updateCameraFacing is called instead.
        if (screen.viewModel.facing == CameraFacing.None) screen.setScreenState(CameraFacing.None, ScreenMode.None, null) else screen.updateCameraFacing()
    }
}

/** Accepting a photo moves on as if no review had been asked for. */
internal class YesClickListener(private val screen: DocumentDetectionScreen) : View.OnClickListener {
    override fun onClick(v: View) = screen.handleCapture(false)
}

// Preview of the document's fields

class NextClickListener(private val screen: DocumentPreviewScreen) : View.OnClickListener {
    override fun onClick(v: View) {
        // Reads the edited value of each input in the order the result's constructor takes them;
        // the zone text is not one of the inputs and is copied from the scanned result.
        fun field(id: Int) = screen.findViewById<InputView>(id).getText()
        AppSettings.editablePassportResult = BeelinePassportResult(
            field(R.id.pinflInput), field(R.id.documentInput), field(R.id.lastNameInput), field(R.id.firstNameInput),
            field(R.id.birthDateInput), field(R.id.expiryDateInput), field(R.id.countryCodeInput), AppSettings.passportResult?.mrz ?: ""
        )
        screen.resultLauncher.launch(Intent(screen, SegmentDetectionScreen::class.java))
    }
}

// Selfie with the document

internal fun openSelfie(screen: SegmentDetectionScreen) = screen.cropLauncher.launch(Intent(screen, FaceDetectionScreen::class.java))

class ImageCaptureCallback(private val screen: SegmentDetectionScreen) : ImageCapture.OnImageCapturedCallback() {
    override fun onCaptureSuccess(image: ImageProxy) {
        val bitmap = capturedBitmap(image)
        AppSettings.selfieWithDocumentBitmap = bitmap
        // With selfie-with-passport review on, the photo is shown and ConfirmClickListener moves
        // on later; otherwise the selfie screen opens at once.
        if (AppSettings.previewSettings.selfieWithPassport) screen.switchPreviewMode(true, bitmap) else openSelfie(screen)
    }

    // A failed capture returns to the live preview without an image.
    override fun onError(exception: ImageCaptureException) = screen.switchPreviewMode(false, null)
}

class ConfirmClickListener(private val screen: SegmentDetectionScreen) : View.OnClickListener {
    override fun onClick(v: View) = openSelfie(screen)
}

class RetakeClickListener3(private val screen: SegmentDetectionScreen) : View.OnClickListener {
    override fun onClick(v: View) = screen.switchPreviewMode(false, null)
}

class SegmentAction(private val action: () -> Unit) : () -> Unit {
    /**
     * The four functions below only name these two cases: true takes the photo, false shows the
     * first hint again.
     */
    constructor(screen: SegmentDetectionScreen, capture: Boolean) : this({ if (capture) screen.triggerCapture() else screen.showInitialHint() })

    override fun invoke() = action()
}

fun DetectedCallback(screen: SegmentDetectionScreen) = SegmentAction(screen, true)
fun ResidentSuccessAction(screen: SegmentDetectionScreen) = SegmentAction(screen, true)
fun UndetectedCallback(screen: SegmentDetectionScreen) = SegmentAction(screen, false)
fun ResidentFailureAction(screen: SegmentDetectionScreen) = SegmentAction(screen, false)

/** A face inside the frame sends the frame on to the card classifier. */
class SegmentCaptureCallback(private val view: SegmentGraphicView, private val bitmap: Bitmap) : (Boolean) -> Unit {
    override fun invoke(inside: Boolean) {
        // The frame goes to the classifier only when the view's listener is the
        // selfie-with-document screen; with any other listener an inside face does nothing.
        if (inside) (view.listener as? SegmentDetectionScreen)?.submitFrame(bitmap) else view.showInstructions()
    }
}

// Selfie

/** After three good frames in a row the selfie is taken. */
class FaceDetectionCallback(private val view: FaceGraphicView, private val face: Face) : (Boolean) -> Unit {
    override fun invoke(fits: Boolean) {
        // A frame that fails any check shows the placement hint with false and returns without
        // counting.
        if (!fits || !view.isFrontal(face) || !view.isLeftEyeOpen(face) || !view.isRightEyeOpen(face)) {
            view.showMessage(
                when (AppSettings.locale) {
                    BeelineLocale.English -> "Make sure your face is in the dedicated space"
                    BeelineLocale.Russian -> "Убедитесь, что Ваше лицо находится в выделенном пространстве"
                    BeelineLocale.Kyrgyz -> "Бетиңиз бөлүнгөн мейкиндикте экенин текшериңиз"
                },
                false
            )
            return
        }
        // frameCount lives on the view, so the count carries across the callbacks made for
        // separate frames.
        view.frameCount++
        view.showMessage(
            when (AppSettings.locale) {
                BeelineLocale.English -> "Hold still"
                BeelineLocale.Russian -> "Не двигайтесь"
                BeelineLocale.Kyrgyz -> "Кыймылдабаңыз"
            },
            true
        )
        // The photo is requested when the counted frames reach 3 (counts 1, 2, 3 trigger at 3);
        // isCapturing blocks a second request while frames keep arriving, and
        // SelfieCaptureCallback clears it on a failed capture.
        if (view.frameCount >= 3 && !view.isCapturing) {
            view.isCapturing = true
            (view.cameraListener as? FaceDetectionScreen)?.takePhoto()
        }
    }
}

/**
 * Clears the screen's message text; cancel removes any pending run of this task posted to the
 * view.
 */
class HideMessageTask(private val view: FaceGraphicView) : Runnable {
    override fun run() {
        (view.cameraListener as? FaceDetectionScreen)?.tvMessage?.text = ""
    }

    fun cancel() = view.removeCallbacks(this)
}

/** Keeps the selfie; a resident goes on to the ID card, which then answers the caller. */
class SelfieCaptureCallback(private val screen: FaceDetectionScreen) : ImageCapture.OnImageCapturedCallback() {
    override fun onCaptureSuccess(image: ImageProxy) {
        AppSettings.selfieBitmap = capturedBitmap(image)
        // FLAG_ACTIVITY_FORWARD_RESULT makes the ID card screen's result go straight to whoever
        // started this screen; other modes end here with 100.
        if (AppSettings.entryMode == BeelineEntryMode.ResidentFullIdent) {
            screen.startActivity(Intent(screen, IdCardDetectionScreen::class.java).addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT))
        } else {
            screen.setResult(ActivityHelper.RESULT_COMPLETED)
        }
        // The selfie screen finishes in both cases.
        screen.finish()
    }

    override fun onError(exception: ImageCaptureException) {
        // Clearing both flags lets the next good frames try the photo again.
        screen.detectionDone = false
        screen.findViewById<FaceGraphicView>(R.id.graphicView).isCapturing = false
    }
}

// ID card front and back

open class ViewInit<T : View>(private val activity: Activity, private val id: Int) : () -> T {
    /**
     * Each call looks the view up again, so it needs the screen's layout to be set; the subclasses
     * below fix only the id and the type.
     */
    override fun invoke(): T = activity.findViewById(id)
}

class ContentPreviewInit(a: Activity) : ViewInit<ConstraintLayout>(a, R.id.contentPreview)
class ContentImagePreviewInit(a: Activity) : ViewInit<LinearLayout>(a, R.id.contentImagePreview)
class PreviewViewInit(a: Activity) : ViewInit<PreviewView>(a, R.id.previewView)
class TvMessageInit(a: Activity) : ViewInit<TextView>(a, R.id.tvMessage)
class ImgShapeInit(a: Activity) : ViewInit<ImageView>(a, R.id.imgShape)
class ImagePreviewDocumentInit(a: Activity) : ViewInit<ImageView>(a, R.id.imagePreviewDocument)
class BtnBackInit(a: Activity) : ViewInit<ImageButton>(a, R.id.btnBack)
class BtnFlashlightInit(a: Activity) : ViewInit<ImageButton>(a, R.id.btnFlashlight)
class BtnRetakeInit(a: Activity) : ViewInit<AppCompatButton>(a, R.id.btnRetake)
class BtnYesInit(a: Activity) : ViewInit<AppCompatButton>(a, R.id.btnYes)

class CameraSelectorInit private constructor() : () -> CameraSelector {
    /**
     * The card is always scanned with the back camera, whatever the session's camera setting.
     */
    override fun invoke(): CameraSelector = CameraSelector.DEFAULT_BACK_CAMERA

    companion object {
        /**
         * One shared instance, exposed to Java as a static field.
         */
        @JvmField
        val INSTANCE = CameraSelectorInit()
    }
}

class TextRecognizerInit private constructor() : () -> TextRecognizer {
    /**
     * Each call creates a new recognizer client with the Latin-script options.
     */
    override fun invoke() = TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS)

    companion object {
        @JvmField
        val INSTANCE = TextRecognizerInit()
    }
}

/** The screen's lazyHelper is not used. */
class LazyHelperInit private constructor() : () -> Unit {
    override fun invoke() = Unit

    companion object {
        @JvmField
        val INSTANCE = LazyHelperInit()
    }
}

class ResultHandlerInit(private val screen: IdCardDetectionScreen) : () -> TextResultHandler {
    /**
     * Each call makes a new handler bound to this screen.
     */
    override fun invoke() = TextResultHandler(screen)
}

/** Reads the zone on the card's back; once read, the back is photographed. */
class TextResultHandler(private val screen: IdCardDetectionScreen) {
    fun onTextResult(text: Text?) {
        // While isAnalyzing is set no text is read; the handler sets it before taking the photo,
        // so later frames stop here.
        if (screen.isAnalyzing) return
        // Text that is not a readable TD1 zone is ignored, and the next frame tries again.
        val mrz = MrzReader.td1(text?.text) ?: return
        AppSettings.passportResult = mrz
        AppSettings.personalNumber = mrz.pinfl
        AppSettings.idSeriesNumber = mrz.document
        screen.isAnalyzing = true
        screen.takePhoto()
    }
}

/** Three frames in a row with the whole card in view take the front photo. */
class CropSuccessCallback(private val screen: IdCardDetectionScreen) : () -> Unit {
    override fun invoke() {
        // CropFailureCallback resets matchCounter, so three consecutive whole-card frames are
        // needed. The callback can come from a frame thread, so the photo is requested on the UI
        // thread.
        if (++screen.matchCounter >= 3 && !screen.isAnalyzing) {
            screen.isAnalyzing = true
            screen.runOnUiThread { screen.takePhoto() }
        }
    }
}

class CropFailureCallback(private val screen: IdCardDetectionScreen) : () -> Unit {
    override fun invoke() {
        screen.matchCounter = IdCardDetectionScreen.INITIAL_VALUE
    }
}

/** Keeps the side's photo; scanning stays stopped while it is shown for review. */
class ImageCaptureCallback2(private val screen: IdCardDetectionScreen) : ImageCapture.OnImageCapturedCallback() {
    override fun onCaptureSuccess(image: ImageProxy) {
        val bitmap = capturedBitmap(image)
        val front = screen.side == CardSide.Front
        if (front) AppSettings.documentFrontBitmap = bitmap else AppSettings.documentBackBitmap = bitmap
        // Scanning resumes at once when review of this side is off and stays stopped while the
        // photo is reviewed; for example, documentFront false sets isAnalyzing to false.
        screen.isAnalyzing = if (front) AppSettings.documentSides.documentFront else AppSettings.documentSides.documentBack
        screen.handleCaptureResult(bitmap != null)
    }

    override fun onError(exception: ImageCaptureException) {
        screen.isAnalyzing = false
        screen.handleCaptureResult(false)
    }
}

class RotationAnimatorListener(private val screen: IdCardDetectionScreen) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) = screen.showSide(CardSide.Back, false)
}

class FlashlightClickListener2(private val screen: IdCardDetectionScreen) : View.OnClickListener {
    override fun onClick(v: View) {
        val camera = screen.camera ?: return
        // Turns the torch on unless its state is 1, CameraX's ON state; a null state also turns it
        // on.
        camera.cameraControl.enableTorch(camera.cameraInfo.torchState.value != 1)
    }
}

class RetakeClickListener2(private val screen: IdCardDetectionScreen) : View.OnClickListener {
    override fun onClick(v: View) {
        // Clearing the stop lets the next frames capture this side again.
        screen.isAnalyzing = false
        screen.resetSideUi()
    }
}

/** The accepted front leads to the back; the accepted back ends the flow. */
class YesClickListener2(private val screen: IdCardDetectionScreen) : View.OnClickListener {
    override fun onClick(v: View) {
        screen.getImgShape().setColorFilter(Color.WHITE)
        // An accepted front restarts scanning and moves the screen to the back side; an accepted
        // back ends the flow with 100 and an empty Intent.
        if (screen.side == CardSide.Front) {
            screen.isAnalyzing = false
            screen.showSide(CardSide.Front, false)
            screen.showBackSide()
        } else {
            screen.setResult(ActivityHelper.RESULT_COMPLETED, Intent())
            screen.finish()
        }
    }
}
