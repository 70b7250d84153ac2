/*
 * Sets up CameraX asynchronously. startCamera waits for the process camera provider, then on the
 * main thread binds the preview to previewView. It also binds an analysis use case that feeds
 * frames to analyzer on one background thread. stopCamera unbinds through the provider saved by
 * that callback.
 */
package kg.beeline.odp.ui.personification.utils.cameraX

import android.content.Context
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import java.util.concurrent.Executors

/**
 * Binds the preview and the frame analyzer of the given lens (CameraSelector.LENS_FACING_*) to the
 * lifecycle; stopping unbinds them and leaves the analyzer usable for the next start.
 */
class CameraManager(
    private val context: Context,
    private val previewView: PreviewView,
    private val lifecycleOwner: LifecycleOwner,
    private val analyzer: BaseImageAnalyzer<*>
) {
    /**
     * Null until the provider callback has bound the camera, and again after stopCamera.
     */
    var camera: Camera? = null
        private set
    private var cameraProvider: ProcessCameraProvider? = null
    /**
     * One thread runs every analyze call, so frames are analyzed one after another. The same
     * thread serves each restart.
     */
    private val executor = Executors.newSingleThreadExecutor()

    fun startCamera(lens: Int) {
        val future = ProcessCameraProvider.getInstance(context)
        future.addListener({
            val provider = future.get().also { cameraProvider = it }
            val preview = Preview.Builder().build().also { it.setSurfaceProvider(previewView.surfaceProvider) }
            // While the analyzer is busy, newer frames replace the waiting one instead of
            // queueing.
            val analysis = ImageAnalysis.Builder()
                .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                .build()
                .also { it.setAnalyzer(executor, analyzer) }
            val selector = CameraSelector.Builder().requireLensFacing(lens).build()
            // Unbinding first lets a repeated startCamera, for example with the other lens,
            // replace the bound use cases rather than add to them.
            provider.unbindAll()
            camera = provider.bindToLifecycle(lifecycleOwner, selector, preview, analysis)
        }, ContextCompat.getMainExecutor(context))
    }

    fun stopCamera() {
        cameraProvider?.unbindAll()
        camera = null
    }
}
