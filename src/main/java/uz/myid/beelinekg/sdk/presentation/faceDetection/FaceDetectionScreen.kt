/*
 * Runs a front-camera selfie screen with live face tracking. onCreate wires the overlay and calls
 * requestPermissionAndObserve, which either observes CameraViewModel results or asks for the
 * camera permission. bindCamera binds preview, analysis and capture use cases to the activity
 * lifecycle; each analysis frame goes through FrameAnalyzer with the ML Kit detector and ends in
 * onFacesDetected. That method draws the largest face on the overlay or shows a hint. takePhoto
 * sets detectionDone, which makes later frames leave the overlay alone, then captures a JPEG for
 * SelfieCaptureCallback; the detector is closed in onDestroy.
 */
package uz.myid.beelinekg.sdk.presentation.faceDetection

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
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
import uz.myid.beelinekg.sdk.ActivityHelper
import uz.myid.beelinekg.sdk.AppSettings
import uz.myid.beelinekg.sdk.CameraListener
import uz.myid.beelinekg.sdk.CameraViewModel
import uz.myid.beelinekg.sdk.FaceAnalysisState
import uz.myid.beelinekg.sdk.FaceBackClickListener
import uz.myid.beelinekg.sdk.FaceOverlayUpdater
import uz.myid.beelinekg.sdk.FrameAnalyzer
import uz.myid.beelinekg.sdk.FrameResult
import uz.myid.beelinekg.sdk.LiveDataObserverWrapper
import uz.myid.beelinekg.sdk.PermissionResultCallback
import uz.myid.beelinekg.sdk.R
import uz.myid.beelinekg.sdk.RectMapperFactory
import uz.myid.beelinekg.sdk.SelfieCaptureCallback
import uz.myid.beelinekg.sdk.ViewUtils
import uz.myid.beelinekg.sdk.capture.model.BeelineLocale
import uz.myid.beelinekg.sdk.presentation.design.FaceGraphicView

class FaceDetectionScreen : AppCompatActivity(), CameraListener {

    private var preview: Preview? = null
    private var imageAnalysis: ImageAnalysis? = null
    private var imageCapture: ImageCapture? = null
    /**
     * While this is null, bindCamera returns without doing anything.
     */
    var cameraProvider: ProcessCameraProvider? = null
    /**
     * Once true, onFacesDetected ignores every further frame; takePhoto is the only place here
     * that sets it.
     */
    var detectionDone = false

    private val btnBack by lazy { findViewById<ImageButton>(R.id.btn_back) }
    private val btnNext by lazy { findViewById<AppCompatButton>(R.id.btn_next) }
    private val previewView by lazy { findViewById<PreviewView>(R.id.previewView) }
    private val graphicView by lazy { findViewById<FaceGraphicView>(R.id.graphicView) }
    val imgCheck by lazy { findViewById<ImageView>(R.id.imgCheck) }
    val tvMessage by lazy { findViewById<TextView>(R.id.tvMessage) }

    private val cameraSelector by lazy { CameraSelector.DEFAULT_FRONT_CAMERA }

    /**
     * One detector serves the whole activity: it finds landmarks, contours and classifications in
     * fast mode, skipping faces narrower than 0.1 of the image width.
     */
    private val faceDetector = FaceDetection.getClient(
        FaceDetectorOptions.Builder()
            .setLandmarkMode(FaceDetectorOptions.LANDMARK_MODE_ALL)
            .setContourMode(FaceDetectorOptions.CONTOUR_MODE_ALL)
            .setClassificationMode(FaceDetectorOptions.CLASSIFICATION_MODE_ALL)
            .setPerformanceMode(FaceDetectorOptions.PERFORMANCE_MODE_FAST)
            .setMinFaceSize(0.1f)
            .build()
    )

    /**
     * The lazy initializer runs once, on the first frame that reaches onFacesDetected, and
     * supplies both the rect mapper and the overlay used there.
     */
    private val faceAnalysisState: FaceAnalysisState by lazy(RectMapperFactory(this))
    private val permissionLauncher = ActivityHelper.registerPermissionLauncher(this, PermissionResultCallback(this))

    private fun onFacesDetected(m: FrameResult) {
        if (detectionDone) return

        @Suppress("UNCHECKED_CAST")
        val faces = m.resultOf(faceDetector) as List<Face>?
        val analysisState = faceAnalysisState
        // Only the largest face in the frame is tracked
        val face = faces?.maxByOrNull { it.boundingBox.width() * it.boundingBox.height() }

        if (face != null) {
            // The box is in analysis-image coordinates, so it is mapped using the frame's width
            // and height before the overlay draws it.
            analysisState.rectMapper
                .mapRect(face.boundingBox, m.imageWidth, m.imageHeight)
                .let { analysisState.graphicView.onFaceDetected(face, it) }
        } else {
            val overlay = analysisState.graphicView
            overlay.showMessage(
                when (AppSettings.locale) {
                    BeelineLocale.English -> "Make sure your face is in the dedicated space"
                    BeelineLocale.Russian -> "Убедитесь, что Ваше лицо находится в выделенном пространстве"
                    BeelineLocale.Kyrgyz -> "Бетиңиз бөлүнгөн мейкиндикте экенин текшериңиз"
                },
                false
            )
            // The cast relies on the listener being this activity, which onCreate assigns; with no
            // listener, only the hint is shown.
            val listener = overlay.cameraListener
            if (listener != null) {
                (listener as FaceDetectionScreen).imgCheck.visibility = View.GONE
            }
        }
    }

    fun bindCamera() {
        // unbindAll returns Unit, so the elvis only returns when cameraProvider is null; otherwise
        // all earlier use cases are released before new ones are built.
        cameraProvider?.unbindAll() ?: return

        // COMPATIBLE makes PreviewView render through a TextureView.
        previewView.implementationMode = PreviewView.ImplementationMode.COMPATIBLE
        preview = createPreview()
        imageAnalysis = createImageAnalysis()
        imageCapture = createImageCapture()

        // A bind failure is logged and shown to the user, as the screen has no camera feed then.
        runCatching {
            // All three use cases are bound in one call, so a combination the camera rejects fails
            // the whole bind.
            cameraProvider?.bindToLifecycle(this, cameraSelector, preview, imageAnalysis, imageCapture)
        }.onFailure { e ->
            Log.e("FaceDetectionScreen", "Camera bind failed", e)
            graphicView.showMessage(
                when (AppSettings.locale) {
                    BeelineLocale.English -> "Camera is unavailable"
                    BeelineLocale.Russian -> "Камера недоступна"
                    BeelineLocale.Kyrgyz -> "Камера жеткиликсиз"
                },
                false
            )
        }
    }

    private fun createPreview() =
        Preview.Builder().setAspectRatio()
            .build()
            .also { it.setSurfaceProvider(previewView.surfaceProvider) }

    private fun createImageAnalysis() =
        ImageAnalysis.Builder().setAspectRatio().build().also {
            // Analysis callbacks run on the main thread; FrameAnalyzer is given the same main
            // executor and a consumer that routes each FrameResult to onFacesDetected.
            it.setAnalyzer(
                ContextCompat.getMainExecutor(this),
                FrameAnalyzer(
                    listOf(faceDetector),
                    ContextCompat.getMainExecutor(this),
                    Consumer<FrameResult> { r -> onFacesDetected(r) }
                )
            )
        }

    private fun createImageCapture() = ImageCapture.Builder()
        .setAspectRatio()
        .setJpegQuality(50)
        .build()

    /**
     * All three builders get the same 4:3 strategy with automatic fallback, so preview, analysis
     * and capture aim for one aspect ratio.
     */
    private fun ImageCapture.Builder.setAspectRatio() = apply {
        setResolutionSelector(
            ResolutionSelector.Builder().setAspectRatioStrategy(
                AspectRatioStrategy.RATIO_4_3_FALLBACK_AUTO_STRATEGY
            ).build()
        )
    }

    private fun ImageAnalysis.Builder.setAspectRatio() = apply {
        setResolutionSelector(
            ResolutionSelector.Builder().setAspectRatioStrategy(
                AspectRatioStrategy.RATIO_4_3_FALLBACK_AUTO_STRATEGY
            ).build()
        )
    }

    private fun Preview.Builder.setAspectRatio() = apply {
        setResolutionSelector(
            ResolutionSelector.Builder().setAspectRatioStrategy(
                AspectRatioStrategy.RATIO_4_3_FALLBACK_AUTO_STRATEGY
            ).build()
        )
    }

    fun requestPermissionAndObserve() {
        // With the permission granted, the CameraViewModel result LiveData is observed for this
        // lifecycle; a null resultData skips observing.
        if (arrayOf(Manifest.permission.CAMERA).all {
                ContextCompat.checkSelfPermission(
                    baseContext,
                    it
                ) == PackageManager.PERMISSION_GRANTED
            }
        ) {
            ViewModelProvider.AndroidViewModelFactory.getInstance(application).let { f ->
                ViewModelProvider(this, f)[CameraViewModel::class.java].resultData()
            }?.observe(
                this, LiveDataObserverWrapper(FaceOverlayUpdater(this))
            )
        } else {
            // A denial or grant is delivered to PermissionResultCallback rather than handled here.
            permissionLauncher.launch(Manifest.permission.CAMERA)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.beelinekg_face_detection)

        ActivityHelper.setupWindow(this)
        ActivityHelper.setupWindow(this, 1f)

        ViewUtils.setClickListener(btnBack, FaceBackClickListener(this))

        // This must be set before frames arrive, because the no-face branch reads the listener
        // from the overlay.
        graphicView.cameraListener = this

        // Runs last, after the layout, window and overlay listener are in place.
        requestPermissionAndObserve()
    }

    fun takePhoto() {
        // The flag is set before capture starts, so frames analysed while the picture is taken no
        // longer touch the overlay.
        detectionDone = true
        imageCapture?.takePicture(ContextCompat.getMainExecutor(this), SelfieCaptureCallback(this))
    }

    override fun onDestroy() {
        // The detector is closed before the superclass teardown.
        faceDetector.close()
        super.onDestroy()
    }
}
