package uz.myid.beelinekg.sdk

import android.graphics.Bitmap
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.core.util.Consumer
import com.google.mlkit.vision.interfaces.Detector
import java.util.concurrent.Executor

/**
 * One analysed frame: each detector's result (or error), the frame as a bitmap (not rotated), its
 * rotation and timestamp, and its upright size, which the detectors' boxes refer to.
 */
class FrameResult(
    val results: Map<Detector<*>, Any?>,
    val bitmap: Bitmap?,
    val rotation: Int,
    val timestamp: Long,
    val imageWidth: Int,
    val imageHeight: Int,
    val errors: Map<Detector<*>, Exception>,
) {
    val rotationDegrees get() = rotation

    fun resultOf(detector: Detector<*>): Any? = results[detector]

    fun process(detector: Detector<*>): Any? = results[detector]
}

/**
 * Runs each camera frame through the detectors one after another and hands all their results to
 * the listener on the executor. The frame is closed only then, so the camera sends the next frame
 * when this one is done. A detector that fails is recorded in the errors and the others still run.
 */
class FrameAnalyzer(
    private val processors: List<Detector<*>>,
    private val executor: Executor,
    private val listener: Consumer<FrameResult>,
) : ImageAnalysis.Analyzer {

    override fun analyze(image: ImageProxy) {
        val bitmap = runCatching { image.toBitmap() }.getOrNull()
        if (bitmap == null) {
            image.close()
            return
        }
        next(image, bitmap, 0, HashMap(), HashMap())
    }

    private fun next(image: ImageProxy, bitmap: Bitmap, index: Int, results: HashMap<Detector<*>, Any?>, errors: HashMap<Detector<*>, Exception>) {
        val rotation = image.imageInfo.rotationDegrees
        if (index == processors.size) {
            val upright = rotation % 180 == 0
            val frame = FrameResult(
                results, bitmap, rotation, image.imageInfo.timestamp,
                if (upright) bitmap.width else bitmap.height, if (upright) bitmap.height else bitmap.width, errors
            )
            image.close()
            executor.execute { listener.accept(frame) }
            return
        }
        val detector = processors[index]
        val task = try {
            detector.process(bitmap, rotation)
        } catch (e: Exception) {
            errors[detector] = e
            next(image, bitmap, index + 1, results, errors)
            return
        }
        task.addOnCompleteListener(executor) {
            if (it.isSuccessful) results[detector] = it.result else errors[detector] = it.exception ?: RuntimeException()
            next(image, bitmap, index + 1, results, errors)
        }
    }
}
