/*
 * Runs a camera screen that scans the front and then the back of an identity document, and lets
 * the user accept or retake each captured side. CameraX feeds each frame to ML Kit face detection
 * and text recognition on the main thread. For the front side, frames with faces are rotated and
 * classified on one background thread, and the results come back through onBoundingBoxesDetected.
 * For the back side, recognised text goes to a result handler. The side field picks which path
 * runs, and showSide, handleCaptureResult and resetSideUi move the screen between scanning and
 * review states.
 */
package uz.myid.beelinekg.sdk.presentation.idcardDetection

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
import androidx.core.util.Consumer
import androidx.lifecycle.ViewModelProvider
import com.google.mlkit.vision.face.Face
import com.google.mlkit.vision.face.FaceDetection
import com.google.mlkit.vision.face.FaceDetector
import com.google.mlkit.vision.face.FaceDetectorOptions
import com.google.mlkit.vision.text.Text
import com.google.mlkit.vision.text.TextRecognizer
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import uz.myid.beelinekg.sdk.AppSettings
import uz.myid.beelinekg.sdk.ActivityHelper
import uz.myid.beelinekg.sdk.BackClickListener
import uz.myid.beelinekg.sdk.BitmapUtils
import uz.myid.beelinekg.sdk.BoundingBox
import uz.myid.beelinekg.sdk.BoundingBoxCallback
import uz.myid.beelinekg.sdk.BtnBackInit
import uz.myid.beelinekg.sdk.BtnFlashlightInit
import uz.myid.beelinekg.sdk.BtnRetakeInit
import uz.myid.beelinekg.sdk.BtnYesInit
import uz.myid.beelinekg.sdk.CardSide as CameraFacing
import uz.myid.beelinekg.sdk.CameraListener2
import uz.myid.beelinekg.sdk.CameraSelectorInit
import uz.myid.beelinekg.sdk.CameraViewModel
import uz.myid.beelinekg.sdk.ContentImagePreviewInit
import uz.myid.beelinekg.sdk.ContentPreviewInit
import uz.myid.beelinekg.sdk.CropFailureCallback
import uz.myid.beelinekg.sdk.CropSuccessCallback
import uz.myid.beelinekg.sdk.DetectionUtils
import uz.myid.beelinekg.sdk.FlashlightClickListener2
import uz.myid.beelinekg.sdk.FrameAnalyzer
import uz.myid.beelinekg.sdk.FrameResult
import uz.myid.beelinekg.sdk.IdCardClassifier
import uz.myid.beelinekg.sdk.ImageCaptureCallback2
import uz.myid.beelinekg.sdk.ImagePreviewDocumentInit
import uz.myid.beelinekg.sdk.ImgShapeInit
import uz.myid.beelinekg.sdk.LazyHelperInit
import uz.myid.beelinekg.sdk.LiveDataObserver
import uz.myid.beelinekg.sdk.PermissionResultCallback3
import uz.myid.beelinekg.sdk.PreviewLayoutListener2
import uz.myid.beelinekg.sdk.PreviewViewInit
import uz.myid.beelinekg.sdk.R
import uz.myid.beelinekg.sdk.ResultHandlerInit
import uz.myid.beelinekg.sdk.RetakeClickListener2
import uz.myid.beelinekg.sdk.RotationAnimatorListener
import uz.myid.beelinekg.sdk.TextRecognizerInit
import uz.myid.beelinekg.sdk.TextResultHandler
import uz.myid.beelinekg.sdk.TvMessageInit
import uz.myid.beelinekg.sdk.ViewModelEventHandler
import uz.myid.beelinekg.sdk.ViewUtils
import uz.myid.beelinekg.sdk.YesClickListener2
import uz.myid.beelinekg.sdk.capture.model.BeelineLocale
import uz.myid.beelinekg.sdk.capture.model.BeelineScreenOrientation

class IdCardDetectionScreen :
    AppCompatActivity(),
    BoundingBoxCallback, CameraListener2 {
    companion object {
        const val INITIAL_VALUE = 0
    }

    val contentPreview: ConstraintLayout by lazy(ContentPreviewInit(this))
    val contentImagePreview: LinearLayout by lazy(ContentImagePreviewInit(this))
    val previewView: PreviewView by lazy(PreviewViewInit(this))
    val tvMessage: TextView by lazy(TvMessageInit(this))
    /**
     * The JvmName keeps this property's generated getter from clashing with the explicit
     * getImgShape() function, which would otherwise have the same JVM signature.
     */
    @get:JvmName("imgShapeLazy")
    private val imgShape: ImageView by lazy(ImgShapeInit(this))
    val imagePreviewDocument: ImageView by lazy(ImagePreviewDocumentInit(this))
    val btnBack: ImageButton by lazy(BtnBackInit(this))
    val btnFlashlight: ImageButton by lazy(BtnFlashlightInit(this))
    val btnRetake: AppCompatButton by lazy(BtnRetakeInit(this))
    val btnYes: AppCompatButton by lazy(BtnYesInit(this))
    /**
     * Camera objects start null and are filled by bindCamera; callers use safe calls, so taking a
     * photo before binding does nothing.
     */
    var cameraProvider: ProcessCameraProvider? = null
    var imageAnalysis: ImageAnalysis? = null
    var imageCapture: ImageCapture? = null
    var camera: Camera? = null
    var preview: Preview? = null
    /**
     * A single-thread executor, so startClassifier, submitted first in onCreate, runs before any
     * processFrame task queued later.
     */
    var executor: ExecutorService? = null
    var classifier: IdCardClassifier? = null
    /**
     * Reset to INITIAL_VALUE when no supported document is found, when confidence is too low, on
     * onReset, and whenever the screen returns to scanning.
     */
    var matchCounter = INITIAL_VALUE
    var isAnalyzing = false
    /**
     * CameraFacing is an import alias for CardSide, so this holds the document side being scanned
     * rather than a lens; onAnalysisResult uses it to choose between face and text results.
     */
    var side: CameraFacing = CameraFacing.Front
    val cameraSelector: CameraSelector by lazy(CameraSelectorInit.INSTANCE)
    /**
     * Fast mode with landmarks, classification and contours off keeps per-frame cost low; 0.1 is
     * the smallest face size ML Kit reports, as a fraction of image width, and tracking gives
     * faces stable ids across frames.
     */
    val faceDetector: FaceDetector = FaceDetection.getClient(
        FaceDetectorOptions
            .Builder()
            .setPerformanceMode(FaceDetectorOptions.PERFORMANCE_MODE_FAST)
            .setLandmarkMode(FaceDetectorOptions.LANDMARK_MODE_NONE)
            .setClassificationMode(FaceDetectorOptions.CLASSIFICATION_MODE_NONE)
            .setContourMode(FaceDetectorOptions.CONTOUR_MODE_NONE)
            .setMinFaceSize(0.1f)
            .enableTracking()
            .build()
    )
    val textRecognizer: TextRecognizer by lazy(TextRecognizerInit.INSTANCE)
    val resultHandler: TextResultHandler by lazy(ResultHandlerInit(this))
    val lazyHelper by lazy(LazyHelperInit.INSTANCE)
    /**
     * Registered as a field initializer, so the launcher exists during construction, before
     * onCreate runs.
     */
    val permissionLauncher = ActivityHelper.registerPermissionLauncher(
        this,
        PermissionResultCallback3(this)
    )

    /**
     * This method initializes all views, sets up listeners, and starts the classifier thread.
     *
     * @param savedInstanceState the saved state of the activity
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.beelinekg_idcard_detection)
        // Sensor orientations still allow a 180-degree flip within the chosen portrait or
        // landscape mode.
        requestedOrientation = when (AppSettings.orientation) {
            BeelineScreenOrientation.Portrait -> ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
            BeelineScreenOrientation.Landscape -> ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        }
        ActivityHelper.configureWindow(this)
        ActivityHelper.setScreenBrightness(this, 1.0f)
        btnRetake.text = when (AppSettings.locale) {
            BeelineLocale.English -> "Retake photo"
            BeelineLocale.Russian -> "Переснять"
            BeelineLocale.Kyrgyz -> "Кайра тартуу"
        }
        btnYes.text = when (AppSettings.locale) {
            BeelineLocale.English -> "Yes"
            BeelineLocale.Russian -> "Да"
            BeelineLocale.Kyrgyz -> "Ооба"
        }
        // Set up click listeners for buttons
        ViewUtils.setOnClick(btnBack, BackClickListener(this))
        ViewUtils.setOnClick(btnFlashlight, FlashlightClickListener2(this))
        ViewUtils.setOnClick(btnRetake, RetakeClickListener2(this))
        ViewUtils.setOnClick(btnYes, YesClickListener2(this))

        // Show front side by default
        showSide(CameraFacing.Front, false)
        executor = Executors.newSingleThreadExecutor()
        // Building the classifier happens off the main thread; frames that arrive earlier queue
        // behind it on the same thread.
        executor?.submit { startClassifier(this) }
        // Request camera permission
        requestCameraPermission()
    }

    /**
     * This method is called when the activity is destroyed.
     *
     * It closes the classifier interpreter if the classifier exists,
     * and also closes the face detector and the text recognizer.
     */
    public override fun onDestroy() {
        // shutdownNow comes first so that no queued classify task runs after the interpreter below
        // is closed and set to null; super.onDestroy comes last.
        executor?.shutdownNow()
        classifier?.let {
            it.interpreter?.close()
            it.interpreter = null
        }
        faceDetector.close()
        textRecognizer.close()
        super.onDestroy()
    }

    /**
     * Handles the detected bounding boxes: crops the frame when a supported document
     * is found with a fitting confidence, otherwise resets the match counter.
     */
    override fun onBoundingBoxesDetected(boundingBoxes: ArrayList<BoundingBox>) {
        // Only the first box with a supported label sets the confidence check, but the whole list
        // goes to crop. For example, a first matching box at 0.35 resets the counter, while one at
        // 0.4 starts the crop.
        if (boundingBoxes.any {
                it.label == "kyrgyz_id" || it.label == "kyrgyz_passport" ||
                    it.label == "custom_id"
            }
        ) {
            val boundingBox = boundingBoxes.find {
                it.label == "kyrgyz_id" || it.label == "kyrgyz_passport" ||
                    it.label == "custom_id"
            }
            if (0.4 <= boundingBox!!.confidence) {
                DetectionUtils.crop(
                    boundingBoxes,
                    CropSuccessCallback(this),
                    CropFailureCallback(this)
                )
            } else {
                matchCounter = INITIAL_VALUE
            }
        } else {
            matchCounter = INITIAL_VALUE
        }
    }

    /**
     * Resets the match counter to zero.
     */
    override fun onReset() {
        matchCounter = INITIAL_VALUE
    }

    /**
     * Binds the preview, analysis and capture use cases to the camera.
     */
    fun bindCamera() {
        // Without a provider there is nothing to bind. unbindAll clears earlier use cases so this
        // method can be called again without stacking bindings.
        val cameraProvider = cameraProvider ?: return
        cameraProvider.unbindAll()
        // Preview use case
        preview = Preview
            .Builder()
            .setResolutionSelector(
                ResolutionSelector.Builder().setAspectRatioStrategy(
                    AspectRatioStrategy.RATIO_4_3_FALLBACK_AUTO_STRATEGY
                ).build()
            )
            .build().also {
                it.setSurfaceProvider(previewView.surfaceProvider)
            }

        // Image analysis use case
        imageAnalysis = ImageAnalysis.Builder().setResolutionSelector(
            ResolutionSelector.Builder().setAspectRatioStrategy(
                AspectRatioStrategy.RATIO_4_3_FALLBACK_AUTO_STRATEGY
            ).build()
        ).build().also {
            // The analyzer and its result callback both run on the main executor, so
            // onAnalysisResult runs on the UI thread and hands heavy front-side work to the
            // executor.
            it.setAnalyzer(
                ContextCompat.getMainExecutor(this),
                FrameAnalyzer(
                    listOf(faceDetector, textRecognizer),
                    ContextCompat.getMainExecutor(this),
                    Consumer<FrameResult> { m -> onAnalysisResult(m) }
                )
            )
        }
        // Image capture use case
        imageCapture = ImageCapture
            .Builder()
            .setResolutionSelector(
                ResolutionSelector.Builder().setAspectRatioStrategy(
                    AspectRatioStrategy.RATIO_4_3_FALLBACK_AUTO_STRATEGY
                ).build()
            )
            .setJpegQuality(75)
            .build()
        var error: Throwable? = null
        try {
            camera = cameraProvider.bindToLifecycle(
                /* lifecycleOwner = */ this,
                /* cameraSelector = */ cameraSelector,
                preview,
                /* imageAnalysis = */ imageAnalysis,
                /* imageCapture = */ imageCapture
            )
            // COMPATIBLE mode makes PreviewView use a TextureView.
            previewView.implementationMode = PreviewView.ImplementationMode.COMPATIBLE
            // Focusing needs a laid-out preview. When it has no size yet, a global layout listener
            // is registered instead of starting focus now.
            if (previewView.measuredWidth > 0 && previewView.measuredHeight > 0) {
                // With a 1 by 1 factory, (0.5, 0.5) is the centre of the surface. Autofocus is
                // held there and released after 500 ms.
                val autoFocusPoint = SurfaceOrientedMeteringPointFactory(1f, 1f)
                    .createPoint(.5f, .5f)
                try {
                    camera?.cameraControl?.startFocusAndMetering(
                        FocusMeteringAction.Builder(
                            autoFocusPoint,
                            FocusMeteringAction.FLAG_AF
                        ).apply {
                            setAutoCancelDuration(500, TimeUnit.MILLISECONDS)
                        }.build()
                    )
                } catch (e: CameraInfoUnavailableException) {
                    error = e
                }
            } else {
                previewView.viewTreeObserver.addOnGlobalLayoutListener(
                    PreviewLayoutListener2(
                        previewView,
                        this
                    )
                )
            }
        } catch (e: Throwable) {
            error = e
        }
    }

    /**
     * Handles the state change when moving from front to back side of the document.
     *
     * This method updates the UI to reflect that the back side of the document is being scanned
     * and instructs the user to scan the back side.
     */
    fun showBackSide() {
        // Posted to the UI thread because view updates and the animation must run there whatever
        // thread calls this.
        runOnUiThread { // Update the text to instruct the user to scan the back side
            val the_scan_in_horizontal = when (AppSettings.locale) {
                BeelineLocale.English -> "Scan passport back side horizontally"
                BeelineLocale.Russian -> "Сканируйте обратную сторону паспорта в горизонтальном положении"
                BeelineLocale.Kyrgyz -> "Паспортуңуздун арткы бетин туурасынан сканерлейбиз"
            }
            val back = when (AppSettings.locale) {
                BeelineLocale.English -> "back"
                BeelineLocale.Russian -> "обратную"
                BeelineLocale.Kyrgyz -> "арткы"
            }
            setInstructionText(the_scan_in_horizontal, back)
            // Flip the image shape to indicate the flip of the document
            imgShape.animate()
                .setDuration(200)
                .rotationYBy(180f)
                .setListener(RotationAnimatorListener(this))
        }
    }

    /**
     * Requests the camera permission if it is not granted yet.
     *
     * If the permission is already granted, subscribes to the camera result of the ViewModel
     * and handles the events accordingly.
     */
    fun requestCameraPermission() {
        // When camera permission is missing, the launcher asks for it and nothing is observed yet.
        // When it is granted, the CameraViewModel's result is observed for this activity's
        // lifecycle; if result is null, the safe call observes nothing.
        if (listOf(
                Manifest.permission.CAMERA
            ).any {
                ContextCompat.checkSelfPermission(
                    baseContext,
                    it
                ) != PackageManager.PERMISSION_GRANTED
            }
        ) {
            permissionLauncher.launch(Manifest.permission.CAMERA)
            return
        }
        ViewModelProvider(
            this,
            ViewModelProvider.AndroidViewModelFactory.getInstance(application)
        )[CameraViewModel::class.java].result?.observe(
            this,
            LiveDataObserver(ViewModelEventHandler(this))
        )
    }

    fun takePhoto() {
        // Tinting the outline marks a capture in progress; resetSideUi sets it back to white.
        imgShape.setColorFilter(
            ContextCompat.getColor(
                this,
                R.color.beelinekg_color_primary
            )
        )
        // The capture callback runs on the main executor. If bindCamera has not set imageCapture
        // yet, no photo is taken.
        imageCapture?.takePicture(
            /* executor   = */ ContextCompat.getMainExecutor(this),
            ImageCaptureCallback2(this)
        )
    }

    fun getImgShape() = imgShape
    /**
     * The word must occur in the message, because indexOf returns -1 otherwise and setSpan rejects
     * a negative start. For "Scan passport front side horizontally" and "front", the index is 14,
     * so characters 14 to 19 are coloured.
     */
    fun setInstructionText(theScanInHorizontal: String, back: String) {
        val message = SpannableString(theScanInHorizontal)
        val backIndex = message.indexOf(back)
        message.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(this, R.color.beelinekg_color_primary)
            ),
            backIndex,
            backIndex + back.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        tvMessage.text = message
    }

    /**
     * showResult false restores the scanning layout for the given side. True shows the review
     * layout with the bitmap and a quality question. A null bitmap clears the preview image.
     */
    fun showSide(facing: CameraFacing, showResult: Boolean, bitmap: Bitmap? = null) {
        side = facing
        if (!showResult) {
            // Reset match counter when returning to scanning
            matchCounter = INITIAL_VALUE
        }
        ViewUtils.setVisible(btnFlashlight, !showResult)
        ViewUtils.setVisible(contentPreview, !showResult)
        ViewUtils.setVisible(contentImagePreview, showResult)
        // Runs in both modes, so returning to scanning with no bitmap also drops the previous
        // review image.
        imagePreviewDocument.setImageBitmap(bitmap)
        if (showResult) {
            tvMessage.text = when (AppSettings.locale) {
                BeelineLocale.English -> "Are you satisfied with the quality of photo?"
                BeelineLocale.Russian -> "Качество фото вас устраивает?"
                BeelineLocale.Kyrgyz -> "Сүрөттүн сапаты сизди канааттандырабы?"
            }

            return
        } else {
            when (facing) {
                CameraFacing.Front -> {
                    val the_passport_front = when (AppSettings.locale) {
                        BeelineLocale.English -> "Scan passport front side horizontally"
                        BeelineLocale.Russian -> "Сканируйте лицевую сторону паспорта в горизонтальном положении"
                        BeelineLocale.Kyrgyz -> "Паспортуңуздун алдыңкы бетин туурасынан сканерлейбиз"
                    }
                    val front = when (AppSettings.locale) {
                        BeelineLocale.English -> "front"
                        BeelineLocale.Russian -> "лицевую"
                        BeelineLocale.Kyrgyz -> "алдыңкы"
                    }
                    setInstructionText(the_passport_front, front)
                }

                CameraFacing.Back -> {
                    val the_passport_front = when (AppSettings.locale) {
                        BeelineLocale.English -> "Scan passport back side horizontally"
                        BeelineLocale.Russian -> "Сканируйте обратную сторону паспорта в горизонтальном положении"
                        BeelineLocale.Kyrgyz -> "Паспортуңуздун арткы бетин туурасынан сканерлейбиз"
                    }
                    val back = when (AppSettings.locale) {
                        BeelineLocale.English -> "back"
                        BeelineLocale.Russian -> "обратную"
                        BeelineLocale.Kyrgyz -> "арткы"
                    }
                    setInstructionText(the_passport_front, back)
                }
            }
        }
    }

    /**
     * Classification is pushed onto the background executor so that the main-thread analyzer is
     * not blocked.
     */
    private fun onFrontSideFrame(faces: List<Face>?, m: FrameResult) {
        executor?.submit {
            processFrame(faces, m, this)
        }
    }

    private fun onBackSideFrame(message: Text?) {
        // Process the back side frame
        resultHandler.onTextResult(message)
    }

    fun onAnalysisResult(m: FrameResult) {
        // The results are cast without a check. Either result may be null, and processFrame and
        // the result handler receive it as it is.
        val faces = m.resultOf(faceDetector) as List<Face>?
        val message = m.resultOf(textRecognizer) as Text?
        when (side) {
            CameraFacing.Front -> onFrontSideFrame(faces, m)
            CameraFacing.Back -> onBackSideFrame(message)
        }
    }

    fun processFrame(
        faces: List<Face>?,
        m: FrameResult,
        activity: IdCardDetectionScreen
    ) {
        // Frames without faces are skipped, so a front-side frame is classified only when a face
        // is present. The bitmap is turned upright using the frame's rotation before
        // classification, and classify is skipped if the classifier has not been created yet.
        if (!faces.isNullOrEmpty()) {
            // Rotate the frame bitmap by the frame rotation before classifying it
            val nv21Image = m.bitmap
            if (nv21Image != null) {
                val rotatedBitmap = BitmapUtils.rotateBitmap(
                    nv21Image,
                    m.rotation
                )
                rotatedBitmap?.let { classifier?.classify(it) }
            }
        }
    }

    fun startClassifier(activity: IdCardDetectionScreen) {
        // The classifier is built with this activity and then started. This runs on the executor
        // thread from onCreate.
        activity.classifier = IdCardClassifier(activity, activity)
        classifier!!.start()
    }

    /**
     * A successful capture is reported through ActivityHelper before the next state is chosen.
     */
    fun handleCaptureResult(hasCapture: Boolean) {
        if (hasCapture) ActivityHelper.onDocumentCaptured(this)
        when (side) {
            CameraFacing.Front -> {
                // If the front side is not enabled in the settings or the capture failed, the
                // screen resets to front scanning and then shows back-side instructions with a
                // flip. Otherwise the stored front image is shown for review.
                if (!AppSettings.documentSides.documentFront || !hasCapture) {
                    showSide(CameraFacing.Front, false)
                    showBackSide()
                } else {
                    showSide(CameraFacing.Front, true, AppSettings.frontImage)
                }
            }

            CameraFacing.Back -> {
                // If the back side is not enabled or the capture failed, the activity finishes
                // with result code 100 and an empty Intent. Otherwise the stored back image is
                // shown for review.
                if (!AppSettings.documentSides.documentBack || !hasCapture) {
                    val resultIntent = Intent()
                    setResult(100, resultIntent)
                    finish()
                } else {
                    showSide(CameraFacing.Back, true, AppSettings.backImage)
                }
            }
        }
    }

    /**
     * Used to return to scanning the current side after a retake. It clears the tint from
     * takePhoto, and showSide resets matchCounter.
     */
    fun resetSideUi() {
        imgShape.setColorFilter(Color.WHITE)
        when (side) {
            CameraFacing.Front -> {
                showSide(CameraFacing.Front, false)
            }

            CameraFacing.Back -> {
                // Handle back side retake
                showSide(CameraFacing.Back, false)
            }
        }
    }
}
