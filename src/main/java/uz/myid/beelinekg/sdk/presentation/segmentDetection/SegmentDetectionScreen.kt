/*
 * Runs a front-camera screen that photographs the user's face together with an identity document,
 * then shows the shot for the user to confirm or retake. Camera frames go two ways: the face
 * detector output reaches handleAnalysisResult, which updates the face guide, and bitmaps passed
 * to submitFrame are queued on a single-thread executor for the document classifier, whose results
 * arrive in onDetections. When a recognised document is large enough, capture is left to the
 * callbacks chosen by entry mode. The captureDone flag is shared by these paths: once set, it
 * stops frames, detections and further captures until switchPreviewMode(false, …) clears it, which
 * onResume always calls.
 */
package uz.myid.beelinekg.sdk.presentation.segmentDetection

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Bundle
import android.widget.FrameLayout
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
import androidx.core.content.ContextCompat
import androidx.core.util.Consumer
import androidx.lifecycle.ViewModelProvider
import com.google.mlkit.vision.face.Face
import com.google.mlkit.vision.face.FaceDetection
import com.google.mlkit.vision.face.FaceDetectorOptions
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import uz.myid.beelinekg.sdk.ActivityHelper
import uz.myid.beelinekg.sdk.AppSettings
import uz.myid.beelinekg.sdk.BitmapUtils
import uz.myid.beelinekg.sdk.BoundingBox
import uz.myid.beelinekg.sdk.CameraListener2
import uz.myid.beelinekg.sdk.CameraStateObserver
import uz.myid.beelinekg.sdk.CameraViewModel
import uz.myid.beelinekg.sdk.DetectedCallback
import uz.myid.beelinekg.sdk.DetectionListener
import uz.myid.beelinekg.sdk.DetectionPresenter
import uz.myid.beelinekg.sdk.DetectionUtils
import uz.myid.beelinekg.sdk.FrameAnalyzer
import uz.myid.beelinekg.sdk.FrameResult
import uz.myid.beelinekg.sdk.ImageCaptureCallback
import uz.myid.beelinekg.sdk.ActivityResultCallback
import uz.myid.beelinekg.sdk.BackClickListener3
import uz.myid.beelinekg.sdk.CameraPermissionCallback
import uz.myid.beelinekg.sdk.ConfirmClickListener
import uz.myid.beelinekg.sdk.IdCardClassifier
import uz.myid.beelinekg.sdk.LiveDataObserver2
import uz.myid.beelinekg.sdk.PreviewLayoutListener3
import uz.myid.beelinekg.sdk.R
import uz.myid.beelinekg.sdk.ResidentFailureAction
import uz.myid.beelinekg.sdk.ResidentSuccessAction
import uz.myid.beelinekg.sdk.RetakeClickListener3
import uz.myid.beelinekg.sdk.UndetectedCallback
import uz.myid.beelinekg.sdk.setSafeClickListener
import uz.myid.beelinekg.sdk.setVisible
import uz.myid.beelinekg.sdk.capture.model.BeelineEntryMode
import uz.myid.beelinekg.sdk.capture.model.BeelineLocale
import uz.myid.beelinekg.sdk.presentation.design.SegmentGraphicView

/**
 * Captures a photo of the user's face together with a document.
 * Camera frames are passed to [IdCardClassifier], which reports the detected
 * documents back through [DetectionListener].
 */
class SegmentDetectionScreen : AppCompatActivity(), DetectionListener, CameraListener2 {

    /**
     * Set back to zero by showInitialHint, by the document-too-small branch and whenever the
     * screen returns to live preview.
     */
    var retryCount = 0

    // region UI elements
    private val contentPreview: FrameLayout by lazy { findViewById(R.id.contentPreview) }
    /**
     * Visible only in image preview mode, while contentPreview is visible only in live mode;
     * switchPreviewMode toggles both together.
     */
    private val contentImagePreview: LinearLayout by lazy { findViewById(R.id.contentImagePreview) }
    private val previewView: PreviewView by lazy { findViewById(R.id.previewView) }
    private val graphicView: SegmentGraphicView by lazy { findViewById(R.id.graphicView) }
    private val tvMessage: TextView by lazy { findViewById(R.id.tvMessage) }
    private val imagePreviewDocument: ImageView by lazy { findViewById(R.id.imagePreviewDocument) }
    private val btnBack: ImageButton by lazy { findViewById(R.id.btnBack) }
    private val btnRetake: AppCompatButton by lazy { findViewById(R.id.btnRetake) }
    private val btnYes: AppCompatButton by lazy { findViewById(R.id.btnYes) }
    // endregion

    // region Camera
    private val cameraSelector: CameraSelector by lazy { CameraSelector.DEFAULT_FRONT_CAMERA }
    /**
     * Recreated on every bindCamera call, so these always refer to the use cases most recently
     * bound.
     */
    private var preview: Preview? = null
    private var imageAnalysis: ImageAnalysis? = null
    /**
     * Stays null until bindCamera runs, so takePhoto's safe call does nothing before the camera is
     * bound.
     */
    private var imageCapture: ImageCapture? = null
    /**
     * bindCamera returns at once while this is null.
     */
    var cameraProvider: ProcessCameraProvider? = null

    // Face detection feeds the face guide shown over the preview.
    private val faceDetector = FaceDetection.getClient(
        FaceDetectorOptions.Builder()
            .setLandmarkMode(FaceDetectorOptions.LANDMARK_MODE_ALL)
            .setContourMode(FaceDetectorOptions.CONTOUR_MODE_ALL)
            .setClassificationMode(FaceDetectorOptions.CLASSIFICATION_MODE_ALL)
            .setPerformanceMode(FaceDetectorOptions.PERFORMANCE_MODE_FAST)
            .setMinFaceSize(0.1f)
            .build()
    )
    // endregion

    // region Segmentation
    private val presenter: DetectionPresenter by lazy { DetectionPresenter(this) }
    /**
     * Assigned on frameExecutor. Because that executor has one thread and setup is queued first in
     * onCreate, every later runSegmentation task sees the finished classifier.
     */
    private var segmentDetector: IdCardClassifier? = null
    private var frameExecutor: ExecutorService? = null
    /**
     * Set only by triggerCapture and cleared only when switchPreviewMode is called with
     * imagePreview false. It gates submitFrame, onDetections and triggerCapture, so at most one
     * capture happens per live-preview session.
     */
    private var captureDone = false
    // endregion

    val cropLauncher = ActivityHelper.registerResultLauncher(this, ActivityResultCallback(this))
    private val permissionLauncher = ActivityHelper.registerPermissionLauncher(this, CameraPermissionCallback(this))

    /**
     * Receives analyzer results on the main executor and passes the largest
     * face, if it looks straight at the camera, to the face guide.
     */
    @Suppress("UNCHECKED_CAST")
    private fun handleAnalysisResult(frameResult: FrameResult) {
        // A null or empty list falls through to onFaceLost.
        val faces = frameResult.resultOf(faceDetector) as List<Face>?
        val currentPresenter = presenter
        // The rotated bitmap is built for every frame, whether or not a usable face is found.
        val passportBitmap = BitmapUtils.rotate(frameResult.bitmap, frameResult.rotationDegrees)
        if (!faces.isNullOrEmpty()) {
            // Picks the face with the largest box area, so a 200×300 box (60000) beats a 250×200
            // box (50000).
            val largestFace = faces.maxByOrNull {
                it.boundingBox.width() * it.boundingBox.height()
            }
            // All three head angles must lie within ±20 degrees inclusive; a yaw of 25 fails, and
            // the face guide is told the face is lost.
            if (largestFace != null &&
                largestFace.headEulerAngleX in -20f..20f &&
                largestFace.headEulerAngleY in -20f..20f &&
                largestFace.headEulerAngleZ in -20f..20f
            ) {
                // Converts the box from image pixels to view coordinates using the frame's own
                // width and height.
                val faceRect = currentPresenter.rectMapper.toViewRect(
                    largestFace.boundingBox,
                    frameResult.imageWidth,
                    frameResult.imageHeight
                )
                currentPresenter.listener.onFaceDetected(passportBitmap, faceRect)
                // Returning here is what keeps a good face from also triggering onFaceLost.
                return
            }
        }
        currentPresenter.listener.onFaceLost()
    }

    fun bindCamera() {
        val provider = cameraProvider ?: return
        // Clears any earlier binding so the three use cases below can be bound again without
        // clashing with the old ones.
        provider.unbindAll()

        // One selector is shared so that preview, analysis and capture all ask for 4:3, falling
        // back to an automatic ratio when 4:3 is not available.
        val resolutionSelector = ResolutionSelector.Builder()
            .setAspectRatioStrategy(AspectRatioStrategy.RATIO_4_3_FALLBACK_AUTO_STRATEGY)
            .build()

        preview = Preview.Builder()
            .setResolutionSelector(resolutionSelector)
            .build()
            .also {
                it.setSurfaceProvider(previewView.surfaceProvider)
            }

        imageAnalysis = ImageAnalysis.Builder()
            .setResolutionSelector(resolutionSelector)
            .build()
            .also {
                // Both the analyzer and its result consumer use the main executor, so
                // handleAnalysisResult always runs on the UI thread.
                it.setAnalyzer(
                    ContextCompat.getMainExecutor(this),
                    FrameAnalyzer(
                        listOf(faceDetector),
                        ContextCompat.getMainExecutor(this),
                        Consumer<FrameResult> { frameResult -> handleAnalysisResult(frameResult) }
                    )
                )
            }

        imageCapture = ImageCapture.Builder()
            .setResolutionSelector(resolutionSelector)
            .setJpegQuality(50)
            .build()

        // Any exception from binding or focus setup is caught here and its result is dropped, so
        // bindCamera always returns normally.
        runCatching {
            val camera: Camera? = cameraProvider?.bindToLifecycle(
                this, cameraSelector, preview, imageAnalysis, imageCapture
            )

            previewView.implementationMode = PreviewView.ImplementationMode.COMPATIBLE

            // Start autofocus at a fixed point once the preview has a size
            if (previewView.measuredWidth > 0 && previewView.measuredHeight > 0) {
                // A 1×1 factory makes point coordinates normalised, so (0.2, 0.5) is a fifth of
                // the way across the surface and halfway down; the focus request cancels itself
                // after 500 ms.
                val factory = SurfaceOrientedMeteringPointFactory(1f, 1f)
                val point = factory.createPoint(0.2f, 0.5f)
                try {
                    val action = FocusMeteringAction.Builder(
                        point, FocusMeteringAction.FLAG_AF
                    ).setAutoCancelDuration(500, TimeUnit.MILLISECONDS).build()
                    camera?.cameraControl?.startFocusAndMetering(action)
                } catch (e: CameraInfoUnavailableException) {
                    // ignore
                }
            } else {
                // Before the first layout the view has no size, so focusing is left to a layout
                // listener that is given the view and the bound camera.
                previewView.viewTreeObserver.addOnGlobalLayoutListener(
                    PreviewLayoutListener3(previewView, camera)
                )
            }
        }
    }

    /**
     * Also clears retryCount, so showing the default hint always restarts that count.
     */
    fun showInitialHint() {
        retryCount = 0
        showMessage(
            when (AppSettings.locale) {
                BeelineLocale.Kyrgyz -> "Жүзүңүздү жана документти сүрөткө тартуу үчүн алкакка жайгаштырыңыз"
                BeelineLocale.English -> "Place your face and document in a photo frame"
                BeelineLocale.Russian -> "Поместите лицо и документ в рамку для фотографирования"
            }
        )
    }

    /**
     * Only the CAMERA permission is checked. If it is missing, the request is launched and the
     * method returns; otherwise the camera provider LiveData from CameraViewModel is observed,
     * tied to this activity's lifecycle. If that LiveData is null, nothing is observed.
     */
    fun requestCameraPermission() {
        val permissions = listOf(Manifest.permission.CAMERA)
        for (permission in permissions) {
            if (ContextCompat.checkSelfPermission(baseContext, permission) != PackageManager.PERMISSION_GRANTED) {
                permissionLauncher.launch(Manifest.permission.CAMERA)
                return
            }
        }
        ViewModelProvider(
            this, ViewModelProvider.AndroidViewModelFactory.getInstance(application)
        )[CameraViewModel::class.java].cameraProviderLiveData()?.let { liveData ->
            val observer = CameraStateObserver(this)
            liveData.observe(this, LiveDataObserver2(observer))
        }
    }

    /**
     * setContentView must come before any lazy view is read. The executor is created and detector
     * setup queued before the camera is requested, so frames that arrive later queue behind that
     * setup.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.beelinekg_segment_detection)

        ActivityHelper.applyWindowFlags(this)
        ActivityHelper.setScreenBrightness(this, -1f)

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

        btnBack.setSafeClickListener(BackClickListener3(this))
        btnRetake.setSafeClickListener(RetakeClickListener3(this))
        btnYes.setSafeClickListener(ConfirmClickListener(this))

        graphicView.setCameraListener(this)

        frameExecutor = Executors.newSingleThreadExecutor()
        frameExecutor?.submit { startSegmentDetector() }

        requestCameraPermission()
    }

    /**
     * Every resume returns to live preview and clears captureDone, so a capture preview left
     * before pausing is discarded.
     */
    override fun onResume() {
        super.onResume()
        switchPreviewMode(false, null)
    }

    override fun onDestroy() {
        super.onDestroy()
        // shutdown lets tasks already queued finish but stops new ones from starting; the face
        // detector is closed here as well.
        frameExecutor?.shutdown()
        faceDetector.close()
    }

    /**
     * Starts the overlay animation first, then the capture; the capture callback runs on the main
     * executor.
     */
    private fun takePhoto() {
        graphicView.runSegmentAnimation()
        imageCapture?.takePicture(
            ContextCompat.getMainExecutor(this),
            ImageCaptureCallback(this)
        )
    }

    /**
     * Ignored once a capture has started. With no recognised document, the initial hint is shown;
     * with a narrow one, the user is asked to come closer; otherwise handling depends on
     * AppSettings.entryMode.
     */
    override fun onDetections(boundingBoxes: ArrayList<BoundingBox>) {
        if (captureDone) return

        // find returns the first matching box in list order, so if several documents are detected,
        // only that one is checked for size.
        val doc = boundingBoxes.find {
            it.clsName == "kyrgyz_id" ||
            it.clsName == "kyrgyz_passport" ||
            it.clsName == "custom_id"
        }

        if (doc == null) {
            showInitialHint()
            return
        }

        // A width below 0.4, for example 0.35, shows the bring-closer message instead of
        // continuing to capture.
        if (doc.w < 0.4f) {
            retryCount = 0
            showMessage(
                when (AppSettings.locale) {
                    BeelineLocale.Kyrgyz -> "Паспортту камерага жакындатыңыз"
                    BeelineLocale.English -> "Bring your document closer"
                    BeelineLocale.Russian -> "Поднесите документ ближе"
                }
            )
            return
        }

        // Entry modes other than the two listed leave detections unhandled here.
        when (AppSettings.entryMode) {
            BeelineEntryMode.NonResidentFullIdent -> {
                val onDocumentCaptured = DetectedCallback(this)
                val onNoDocument = UndetectedCallback(this)
                val hasId = boundingBoxes.any { it.clsName == "custom_id" }
                val hasKyrgyzId = boundingBoxes.any { it.clsName == "kyrgyz_id" }
                val hasKyrgyzPassport = boundingBoxes.any { it.clsName == "kyrgyz_passport" }

                if (hasId || hasKyrgyzId || hasKyrgyzPassport) {
                    onDocumentCaptured.invoke()
                } else {
                    onNoDocument.invoke()
                }
            }
            // Resident mode hands the whole box list to DetectionUtils, together with success and
            // failure actions bound to this screen.
            BeelineEntryMode.ResidentFullIdent -> {
                DetectionUtils.detectResidentDocument(
                    boundingBoxes,
                    ResidentSuccessAction(this),
                    ResidentFailureAction(this)
                )
            }
            else -> {}
        }
    }

    override fun onDetectionReset() {
        showInitialHint()
    }

    /**
     * Runs on frameExecutor, off the UI thread, and is passed this screen as its detection
     * listener.
     */
    private fun startSegmentDetector() {
        segmentDetector = IdCardClassifier(this, this)
            .also { it.setup() }
    }

    /**
     * Frames after a capture are dropped. Accepted frames are processed one at a time, in the
     * order they were submitted.
     */
    fun submitFrame(bitmap: Bitmap) {
        if (captureDone) return
        frameExecutor?.submit { runSegmentation(bitmap) }
    }

    private fun runSegmentation(bitmap: Bitmap) {
        segmentDetector?.detect(bitmap)
    }

    /**
     * Posts to the UI thread, so it can be called from executor or callback threads.
     */
    fun showMessage(text: String) {
        runOnUiThread {
            tvMessage.text = text
        }
    }

    /**
     * Passing true shows the given bitmap with the quality question and leaves captureDone set.
     * Passing false resets captureDone, retryCount and the overlay background before showing live
     * preview again.
     */
    fun switchPreviewMode(imagePreview: Boolean, bitmap: Bitmap?) {
        if (!imagePreview) {
            captureDone = false
            retryCount = 0
            graphicView.resetBackground()
        }

        contentPreview.setVisible(!imagePreview)
        contentImagePreview.setVisible(imagePreview)

        // A null bitmap clears the image view.
        imagePreviewDocument.setImageBitmap(bitmap)

        val message = if (imagePreview) {
            when (AppSettings.locale) {
                BeelineLocale.Kyrgyz -> "Сүрөттүн сапаты сизди канааттандырабы?"
                BeelineLocale.English -> "Are you satisfied with the quality of photo?"
                BeelineLocale.Russian -> "Качество фото вас устраивает?"
            }
        } else {
            when (AppSettings.locale) {
                BeelineLocale.Kyrgyz -> "Жүзүңүздү жана документти сүрөткө тартуу үчүн алкакка жайгаштырыңыз"
                BeelineLocale.English -> "Place your face and document in a photo frame"
                BeelineLocale.Russian -> "Поместите лицо и документ в рамку для фотографирования"
            }
        }
        showMessage(message)
    }

    /**
     * The flag is set before the photo is taken, so repeated triggers before a reset start only
     * one capture; takePhoto is posted to the UI thread.
     */
    fun triggerCapture() {
        if (captureDone) return
        captureDone = true
        runOnUiThread { takePhoto() }
    }

    companion object {
        const val NO_RESULT = 0
    }
}
