/*
 * Runs face detection on a bitmap with one shared detector holder and turns the listener-based
 * detection task into a suspending result. Both detect methods take the same path: wrap the bitmap
 * at rotation 0, build a P9.m_2 from the caller's continuation, start processing, attach a success
 * and a failure listener that both receive that P9.m_2, and return cancellable.r(). They differ in
 * the null-bitmap result. detectFacesAsync also gives the bitmap to both listeners, and its
 * failure listener resumes with that bitmap.
 */
package uz.myid.android.sdk.crypto2

import android.graphics.Bitmap
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.face.FaceDetector
import uz.myid.android.sdk.detection.DetectorProvider
import uz.myid.android.sdk.idflow.FlowClientCoroutine

/** Singleton holder for the ML Kit face detector. */
object FaceDetectorHelper {
    @JvmField
    var sequenceA: Int = 0
    @JvmField
    var sequenceB: Int = 1

    /**
     * Every read of detector goes through this single holder's value, so all detection calls share
     * the instance it yields.
     */
    @JvmField
    val detectorLazy: r9.i_2 = H5.y_2.b(DetectorProvider(29))

    @JvmStatic
    val detector: FaceDetector
        get() {
            sequenceB = (sequenceA + 69) % 128
            val value = detectorLazy.value as FaceDetector
            var current = sequenceA
            val step = current + 69
            sequenceB = step % 128
            if (step % 2 == 0) {
                val unused = 12 / 0
            }
            current += 91
            sequenceB = current % 128
            if (current % 2 == 0) {
                throw NullPointerException()
            }
            return value
        }

    /**
     * Runs face detection on the bitmap and resumes [continuation] from the task listeners.
     * Returns `false` for a null bitmap.
     */
    @JvmStatic
    fun detectFaces(jpeg: Bitmap?, continuation: FlowClientCoroutine): Any? {
        val step = sequenceB + 125
        var next = step % 128
        sequenceA = next
        if (step % 2 != 0) {
            throw NullPointerException()
        }
        if (jpeg == null) {
            val result: Any = false
            next += 11
            sequenceB = next % 128
            if (next % 2 == 0) {
                throw NullPointerException()
            }
            return result
        }
        // Rotation 0 means the bitmap is taken as already upright, so a rotated photo must be
        // turned before this call.
        val image: InputImage = InputImage.fromBitmap(jpeg, 0)
        val cancellable = P9.m_2(1, H5.N2_2.b(continuation))
        cancellable.s()
        val task = detector.process(image)
        val resultCallback = DetectionResultCallback()
        resultCallback.continuation = cancellable
        val successListener = SuccessListenerAdapter(resultCallback)
        val taskImpl = task as S5.t_2
        taskImpl.d(S5.m_2.a, successListener)
        val failureCallback = DetectionFailureCallback()
        failureCallback.continuation = cancellable
        taskImpl.l(failureCallback)
        return cancellable.r()
    }

    /**
     * Runs face detection on the bitmap and resumes [continuation] from the task listeners;
     * on failure the original bitmap is resumed. Returns null for a null bitmap.
     */
    @JvmStatic
    fun detectFacesAsync(jpeg: Bitmap?, continuation: w9.h_2): Any? {
        var current = sequenceB
        val step = current + 85
        sequenceA = step % 128
        if (step % 2 != 0) {
            throw NullPointerException()
        }
        if (jpeg == null) {
            current += 41
            sequenceA = current % 128
            return null
        }
        val image: InputImage = InputImage.fromBitmap(jpeg, 0)
        val cancellable = P9.m_2(1, H5.N2_2.b(continuation))
        cancellable.s()
        val task = detector.process(image)
        val resultCallback = BitmapResultCallback()
        resultCallback.bitmap = jpeg
        resultCallback.continuation = cancellable
        val successListener = SuccessListenerAdapter(resultCallback)
        val taskImpl = task as S5.t_2
        taskImpl.d(S5.m_2.a, successListener)
        // This uses CaptureSessionTracker in its failure role, with first as the continuation and
        // second as the bitmap. A failed detection then resumes normally with the original image.
        val failureCallback = CaptureSessionTracker()
        failureCallback.first = cancellable
        failureCallback.second = jpeg
        taskImpl.l(failureCallback)
        return cancellable.r()
    }
}
