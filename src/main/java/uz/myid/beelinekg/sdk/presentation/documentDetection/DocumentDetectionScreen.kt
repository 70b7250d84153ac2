/*
 * Runs a back-camera CameraX session that scans the two sides of a passport and swaps between a
 * live-scan layout and a confirm-photo layout. Each analysed frame is passed through ML Kit face
 * detection and text recognition, and the results go to DocumentViewModel only while the screen is
 * idle. The view model reports back through DocumentCaptureListener, and those callbacks take
 * pictures. handleCapture and updateCameraFacing then move the flow between sides. The step is
 * held in viewModel.facing, screenMode and isIdle, which setScreenState keeps in line with what
 * the user sees.
 */
package uz.myid.beelinekg.sdk.presentation.documentDetection

import android.Manifest
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.camera.core.Camera
import androidx.camera.core.CameraInfoUnavailableException
import androidx.camera.core.CameraSelector
import androidx.camera.core.FocusMeteringAction
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.core.SurfaceOrientedMeteringPointFactory
import androidx.camera.core.resolutionselector.AspectRatioStrategy
import androidx.camera.core.resolutionselector.ResolutionSelector
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory
import com.google.mlkit.vision.face.Face
import com.google.mlkit.vision.face.FaceDetection
import com.google.mlkit.vision.face.FaceDetector
import com.google.mlkit.vision.face.FaceDetectorOptions
import com.google.mlkit.vision.text.Text
import com.google.mlkit.vision.text.TextRecognition
import com.google.mlkit.vision.text.latin.TextRecognizerOptions
import java.util.concurrent.TimeUnit
import uz.myid.beelinekg.sdk.R
import uz.myid.beelinekg.sdk.AppSettings
import uz.myid.beelinekg.sdk.CameraFacing
import uz.myid.beelinekg.sdk.CameraViewModel
import uz.myid.beelinekg.sdk.DocumentViewModel
import uz.myid.beelinekg.sdk.DocumentCaptureListener
import uz.myid.beelinekg.sdk.FrameResult
import uz.myid.beelinekg.sdk.FrameAnalyzer
import uz.myid.beelinekg.sdk.CaptureResult
import uz.myid.beelinekg.sdk.ScanSide
import uz.myid.beelinekg.sdk.ScreenMode
import uz.myid.beelinekg.sdk.FrameCallback
import uz.myid.beelinekg.sdk.CaptureImageCallback
import uz.myid.beelinekg.sdk.PhotoSavedCallback
import uz.myid.beelinekg.sdk.PreviewLauncherCallback
import uz.myid.beelinekg.sdk.PermissionResultCallback
import uz.myid.beelinekg.sdk.ObserverAdapter
import uz.myid.beelinekg.sdk.AnimationEndListener
import uz.myid.beelinekg.sdk.PreviewLayoutListener
import uz.myid.beelinekg.sdk.RetakeClickListener
import uz.myid.beelinekg.sdk.YesClickListener
import uz.myid.beelinekg.sdk.registerPermissionLauncher
import uz.myid.beelinekg.sdk.registerPreviewLauncher
import uz.myid.beelinekg.sdk.resetWindow
import uz.myid.beelinekg.sdk.setOnClick
import uz.myid.beelinekg.sdk.setScreenBrightness
import uz.myid.beelinekg.sdk.setVisible
import uz.myid.beelinekg.sdk.setupWindow
import uz.myid.beelinekg.sdk.capture.model.BeelineLocale
import uz.myid.beelinekg.sdk.capture.model.BeelineScreenOrientation

internal class DocumentDetectionScreen : AppCompatActivity(), DocumentCaptureListener {

    private val contentPreview by lazy { findViewById<ConstraintLayout>(R.id.contentPreview) }
    private val contentImagePreview by lazy { findViewById<LinearLayout>(R.id.contentImagePreview) }
    private val previewView by lazy { findViewById<PreviewView>(R.id.previewView) }
    private val tvMessage by lazy { findViewById<TextView>(R.id.tvMessage) }
    /**
     * Tinted with the primary colour when a capture starts, reset to white in updateCameraFacing,
     * and flipped 180 degrees around Y in handleCapture.
     */
    val imgShape by lazy { findViewById<ImageView>(R.id.imgShape) }
    private val imagePreviewDocument by lazy { findViewById<ImageView>(R.id.imagePreviewDocument) }

    private val btnBack by lazy { findViewById<ImageButton>(R.id.btnBack) }
    private val btnFlashlight by lazy { findViewById<ImageButton>(R.id.btnFlashlight) }
    private val btnRetake by lazy { findViewById<AppCompatButton>(R.id.btnRetake) }
    private val btnYes by lazy { findViewById<AppCompatButton>(R.id.btnYes) }

    /**
     * Only the back lens is requested, so binding fails on a device without one; that failure is
     * absorbed by the runCatching in bindCamera.
     */
    private val cameraSelector by lazy {
        CameraSelector.Builder()
            .requireLensFacing(CameraSelector.LENS_FACING_BACK)
            .build()
    }

    /**
     * These stay null until bindCamera runs, and every bindCamera call replaces them. Calls such
     * as imageCapture?.takePicture before binding therefore do nothing.
     */
    var preview: Preview? = null
    var camera: Camera? = null
    var imageAnalysis: ImageAnalysis? = null
    var imageCapture: ImageCapture? = null

    var cameraProvider: ProcessCameraProvider? = null
    /**
     * Built eagerly with all landmark, contour and classification output enabled. Faces narrower
     * than about 10% of the image width are ignored, and onDestroy closes this detector.
     */
    private val faceDetector: FaceDetector = FaceDetection.getClient(
        FaceDetectorOptions.Builder()
            .setPerformanceMode(FaceDetectorOptions.PERFORMANCE_MODE_FAST)
            .setLandmarkMode(FaceDetectorOptions.LANDMARK_MODE_ALL)
            .setContourMode(FaceDetectorOptions.CONTOUR_MODE_ALL)
            .setClassificationMode(FaceDetectorOptions.CLASSIFICATION_MODE_ALL)
            .setMinFaceSize(0.1f)
            .build()
    )

    /**
     * Lazy, so it is created on first frame processing; onDestroy touching it will create it if no
     * frame ever arrived.
     */
    private val textRecognition by lazy { TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS) }
    val viewModel by viewModels<DocumentViewModel>()

    /**
     * Activity-result launchers must be registered before the activity reaches STARTED, which is
     * why both are created as property initialisers.
     */
    private val previewLauncher = registerPreviewLauncher(PreviewLauncherCallback(this))

    private val permissionLauncher = registerPermissionLauncher(PermissionResultCallback { granted ->
        if (granted) setupCamera()
    })

    companion object {
        // Used as the minimum measured size the preview must exceed before focus can be requested.
        const val ZERO = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.beelinekg_document_detection)
        // Both orientations follow the sensor, so the screen may flip 180 degrees but never
        // changes between portrait and landscape.
        requestedOrientation = when (AppSettings.screenOrientation) {
            BeelineScreenOrientation.Portrait -> ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
            BeelineScreenOrientation.Landscape -> ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        }
        setupWindow()
        // Brightness is forced to full while scanning; handleCapture calls resetWindow after a
        // successful capture.
        setScreenBrightness(1.0f)

        btnRetake.text = when (AppSettings.locale) {
            BeelineLocale.Kyrgyz -> "Кайра тартуу"
            BeelineLocale.English -> "Retake photo"
            BeelineLocale.Russian -> "Переснять"
        }
        btnYes.text = when (AppSettings.locale) {
            BeelineLocale.Kyrgyz -> "Ооба"
            BeelineLocale.English -> "Yes"
            BeelineLocale.Russian -> "Да"
        }

        btnBack.setOnClick {
            finish()
        }

        btnFlashlight.setOnClick {
            // TorchState is 1 when on and 0 when off. On (1) gives enableTorch(false) and off (0)
            // gives enableTorch(true). Before binding, camera is null and nothing happens.
            val oldTorchState = camera?.cameraInfo?.torchState?.value
            camera?.cameraControl?.enableTorch(oldTorchState != 1)
        }
        btnRetake.setOnClick(RetakeClickListener(this))
        btnYes.setOnClick(YesClickListener(this))
        // The listener must be set before frames arrive, because the view model answers
        // onFrameResult through these callbacks.
        viewModel.listener = this
        // The view model outlives configuration changes, so after a rotation the same side and
        // mode are shown again instead of restarting.
        setScreenState(viewModel.facing, viewModel.screenMode, null)
        setupCamera()
    }

    fun setupCamera() {
        val permissions = listOf(Manifest.permission.CAMERA)
        // Without the camera permission the launcher is started instead. Its callback runs
        // setupCamera again only when access is granted; on a denial the launcher ends the screen
        // with code 102.
        if (!permissions.all { ContextCompat.checkSelfPermission(baseContext, it) == PackageManager.PERMISSION_GRANTED }) {
            permissionLauncher.launch(Manifest.permission.CAMERA)
            return
        }
        // Frames reach this screen only through this observation. If frameResults is null, nothing
        // is observed and onFrameAnalyzed never runs.
        ViewModelProvider(
            this,
            AndroidViewModelFactory.getInstance(application)
        )[CameraViewModel::class.java]
            .frameResults
            ?.observe(this, ObserverAdapter(FrameCallback(this)))
    }

    /**
     * Both detectors run on every frame. Their untyped results are cast to a nullable face list
     * and Text, so a processor that produced nothing yields null.
     */
    fun onFrameAnalyzed(frameResult: FrameResult) {
        @Suppress("UNCHECKED_CAST")
        val faces = frameResult.process(faceDetector) as List<Face>?
        val text = frameResult.process(textRecognition) as Text?
        if (viewModel.isIdle) {
            viewModel.onFrameResult(viewModel.facing, faces, text)
        }
    }

    /**
     * Returns without doing anything if cameraProvider has not been assigned yet.
     */
    fun bindCamera() {
        val provider = this.cameraProvider ?: return
        // Earlier use cases are unbound first so that rebinding replaces them instead of adding to
        // them.
        provider.unbindAll()

        // All three use cases ask for 4:3 with automatic fallback, so the preview framing matches
        // the analysed and captured images.
        preview = Preview.Builder()
            .setResolutionSelector(
                ResolutionSelector.Builder()
                    .setAspectRatioStrategy(AspectRatioStrategy.RATIO_4_3_FALLBACK_AUTO_STRATEGY)
                    .build()
            )
            .build()
            .apply {
                setSurfaceProvider(previewView.surfaceProvider)
            }

        imageAnalysis = ImageAnalysis.Builder()
            .setResolutionSelector(
                ResolutionSelector.Builder()
                    .setAspectRatioStrategy(AspectRatioStrategy.RATIO_4_3_FALLBACK_AUTO_STRATEGY)
                    .build()
            )
            .build()
            .also {
                // Analysis and result delivery both use the main executor, so onFrameAnalyzed and
                // the view-model updates run on the UI thread.
                it.setAnalyzer(ContextCompat.getMainExecutor(this), FrameAnalyzer(
                    processors = listOf(faceDetector, textRecognition),
                    executor = ContextCompat.getMainExecutor(this),
                    listener = ::onFrameAnalyzed
                ))
            }
        imageCapture = ImageCapture.Builder()
            .setResolutionSelector(
                ResolutionSelector.Builder()
                    .setAspectRatioStrategy(AspectRatioStrategy.RATIO_4_3_FALLBACK_AUTO_STRATEGY)
                    .build()
            )
            .setJpegQuality(75)
            .build()

        // Any exception from binding or focusing is caught here and discarded. camera then keeps
        // its previous value.
        runCatching {
            camera = provider.bindToLifecycle(
                this,
                cameraSelector,
                preview,
                imageAnalysis,
                imageCapture
            )
            // COMPATIBLE makes PreviewView render through a TextureView.
            previewView.implementationMode = PreviewView.ImplementationMode.COMPATIBLE
            if (previewView.measuredWidth > ZERO && previewView.measuredHeight > ZERO) {
                // A 1x1 factory takes normalised coordinates, so (0.5, 0.5) is the centre of the
                // sensor surface.
                val factory = SurfaceOrientedMeteringPointFactory(1.0f, 1.0f)
                val centerPoint = factory.createPoint(0.5f, 0.5f)
                try {
                    // Autofocus only; the action is cancelled after 500 ms, so focus is not
                    // locked.
                    val action = FocusMeteringAction.Builder(centerPoint, FocusMeteringAction.FLAG_AF)
                        .setAutoCancelDuration(500, TimeUnit.MILLISECONDS)
                        .build()
                    // The returned future is not awaited; focus completes in the background.
                    camera?.cameraControl?.startFocusAndMetering(action)
                } catch (e: CameraInfoUnavailableException) {
                }
            } else {
                // Focus once the preview has been laid out
                previewView.viewTreeObserver.addOnGlobalLayoutListener(PreviewLayoutListener(previewView, this))
            }
        }
    }

    /**
     * The one method that changes facing, screenMode and isIdle together. A null bitmap clears the
     * preview image.
     */
    fun setScreenState(facing: CameraFacing, screenMode: ScreenMode, bitmap: Bitmap?) {
        viewModel.facing = facing
        viewModel.screenMode = screenMode
        viewModel.isIdle = screenMode == ScreenMode.None
        // None shows the camera layout and flashlight, and Image shows the captured-image layout.
        // Any other mode hides both and leaves the message as it is.
        btnFlashlight.setVisible(screenMode == ScreenMode.None)
        contentPreview.setVisible(screenMode == ScreenMode.None)
        contentImagePreview.setVisible(screenMode == ScreenMode.Image)
        imagePreviewDocument.setImageBitmap(bitmap)
        when (screenMode) {
            ScreenMode.Image -> {
                tvMessage.text = when (AppSettings.locale) {
                    BeelineLocale.Kyrgyz -> "Сүрөттүн сапаты сизди канааттандырабы?"
                    BeelineLocale.English -> "Are you satisfied with the quality of photo?"
                    BeelineLocale.Russian -> "Качество фото вас устраивает?"
                }
            }
            // facing marks the scan step: None prompts for the front side, Back for the back side,
            // and Front clears the prompt.
            ScreenMode.None -> when (facing) {
                CameraFacing.None -> highlightText(
                    fullText = when (AppSettings.locale) {
                        BeelineLocale.Kyrgyz -> "Паспортуңуздун алдыңкы бетин туурасынан сканерлейбиз"
                        BeelineLocale.English -> "Scan passport front side horizontally"
                        BeelineLocale.Russian -> "Сканируйте лицевую сторону паспорта в горизонтальном положении"
                    },
                    textToHighlight = when (AppSettings.locale) {
                        BeelineLocale.Kyrgyz -> "алдыңкы"
                        BeelineLocale.English -> "front"
                        BeelineLocale.Russian -> "лицевую"
                    }
                )
                CameraFacing.Back -> highlightText(
                    fullText = when (AppSettings.locale) {
                        BeelineLocale.Kyrgyz -> "Паспортуңуздун арткы бетин туурасынан сканерлейбиз"
                        BeelineLocale.English -> "Scan passport back side horizontally"
                        BeelineLocale.Russian -> "Сканируйте обратную сторону паспорта в горизонтальном положении"
                    },
                    textToHighlight = when (AppSettings.locale) {
                        BeelineLocale.Kyrgyz -> "арткы"
                        BeelineLocale.English -> "back"
                        BeelineLocale.Russian -> "обратную"
                    }
                )
                CameraFacing.Front -> {
                    tvMessage.text = ""
                }
            }
            else -> {}
        }
    }

    /**
     * textToHighlight must appear in fullText. If it does not, indexOf gives -1 and setSpan
     * rejects the negative start. Example: "Scan passport front side horizontally" with "front"
     * gives start 14 and end 19, so only that word is coloured.
     */
    fun highlightText(fullText: String, textToHighlight: String) {
        val spannable = SpannableString(fullText)
        val startIndex = fullText.indexOf(textToHighlight)
        val endIndex = startIndex + textToHighlight.length
        val color = ContextCompat.getColor(this, R.color.beelinekg_color_primary)
        spannable.setSpan(
            ForegroundColorSpan(color),
            startIndex,
            endIndex,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        tvMessage.text = spannable
    }

    /**
     * facing is changed to Front before the picture is taken, so repeated detections while the
     * capture is pending fail the check and do not start a second takePicture.
     */
    override fun onBackSideDetected() {
        if (viewModel.facing == CameraFacing.Back) {
            viewModel.facing = CameraFacing.Front
            imgShape.setColorFilter(ContextCompat.getColor(this, R.color.beelinekg_color_primary))
            imageCapture?.takePicture(
                ContextCompat.getMainExecutor(this),
                CaptureImageCallback(this)
            )
        }
    }

    override fun onImageCaptured(result: CaptureResult) {
        // scanSide is stored for updateCameraFacing, which uses it to choose the next step after a
        // Front capture.
        viewModel.scanSide = result.scanSide
        imgShape.setColorFilter(ContextCompat.getColor(this, R.color.beelinekg_color_primary))
        imageCapture?.takePicture(
            ContextCompat.getMainExecutor(this),
            PhotoSavedCallback(this, result)
        )
    }

    fun handleCapture(captured: Boolean) {
        if (captured) {
            // The window is reset only on a successful capture; a failed one stays in scanning
            // mode with full brightness.
            resetWindow()
        }
        when (viewModel.facing) {
            CameraFacing.None -> {
                // The back image is shown for confirmation only if the capture succeeded and the
                // back-side flag is set. Otherwise scanning returns to the front-side prompt and
                // the shape flips.
                if (AppSettings.captureState.documentBack && captured) {
                    setScreenState(viewModel.facing, ScreenMode.Image, AppSettings.documentBackImage)
                } else {
                    setScreenState(viewModel.facing, ScreenMode.None, null)
                    highlightText(
                        fullText = when (AppSettings.locale) {
                            BeelineLocale.Kyrgyz -> "Паспортуңуздун алдыңкы бетин туурасынан сканерлейбиз"
                            BeelineLocale.English -> "Scan passport front side horizontally"
                            BeelineLocale.Russian -> "Сканируйте лицевую сторону паспорта в горизонтальном положении"
                        },
                        textToHighlight = when (AppSettings.locale) {
                            BeelineLocale.Kyrgyz -> "алдыңкы"
                            BeelineLocale.English -> "front"
                            BeelineLocale.Russian -> "лицевую"
                        }
                    )
                    // A 200 ms half-turn around the Y axis; AnimationEndListener receives the end
                    // of the flip.
                    imgShape
                        .animate()
                        .setDuration(200)
                        .rotationYBy(180f)
                        .setListener(AnimationEndListener(this))
                }
            }
            CameraFacing.Front -> {
                // With a captured front image it is shown for confirmation; otherwise the flow
                // moves on to DocumentPreviewScreen through previewLauncher.
                if (AppSettings.captureState.documentFront && captured) {
                    setScreenState(viewModel.facing, ScreenMode.Image, AppSettings.documentFrontImage)
                } else {
                    val intent = Intent(this, DocumentPreviewScreen::class.java)
                    previewLauncher.launch(intent)
                }
            }
            // Back needs no handling here, because onBackSideDetected switches facing to Front
            // before capturing.
            CameraFacing.Back -> {}
        }
    }

    override fun onDestroy() {
        // Both ML Kit clients are closed before super.onDestroy so their native resources are
        // released with the activity.
        faceDetector.close()
        textRecognition.close()
        super.onDestroy()
    }

    fun updateCameraFacing() {
        // The white tint is reset even when the method returns below without changing state.
        imgShape.setColorFilter(Color.WHITE)
        // Steps: None goes to Back. Front goes to Back when scanSide is FRONT and stays Front when
        // it is BACK. Any other scanSide, or a Back facing, returns without changes. Example:
        // facing Front with scanSide FRONT shows the back-side prompt in live mode.
        val nextFacing = when (viewModel.facing) {
            CameraFacing.None -> CameraFacing.Back
            CameraFacing.Front -> when (viewModel.scanSide) {
                ScanSide.FRONT -> CameraFacing.Back
                ScanSide.BACK -> CameraFacing.Front
                else -> return
            }
            CameraFacing.Back -> return
        }
        setScreenState(nextFacing, ScreenMode.None, null)
    }
}
