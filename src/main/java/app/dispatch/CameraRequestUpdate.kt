/*
 * Builds and submits a camera2 request for auto-exposure, autofocus and white balance, then
 * settles the completers waiting on it once the submission finishes. Shared fields are read
 * together under dispatchLockB as one snapshot. Each mode is narrowed to what CameraModes reports
 * as supported. The submission future passes its outcome to ResultCallback kind 0.
 */
package app.dispatch

import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CaptureRequest
import androidx.camera.core.CameraControl
import app.bridge.CameraModes
import kotlinx.coroutines.CompletionHandler

fun CaptureStateControl.updateCaptureRequest(requestId: Long) {
    // Without an active camera2 config, the pending completers are failed with a cancellation
    // error and nothing is sent.
    val config = camera2 ?: run {
        setPendingRequestCompleter(CameraControl.OperationCanceledException("Camera is not active."))
        return
    }
    // A requestId that differs from appliedSkinRequestId returns early, without submitting or
    // completing anything.
    if (synchronized(dispatchLockB) { requestId != appliedSkinRequestId }) return
    val targetFpsRange: Int
    val faceDetectMode: Int
    val autoEnabled: Boolean
    val ratio: Int?
    val exposureLevel: Int?
    synchronized(dispatchLockB) {
        targetFpsRange = appliedTargetFpsRange
        faceDetectMode = appliedFaceDetectMode
        autoEnabled = aeFpsAutoEnabled
        ratio = zoomRatio
        exposureLevel = aeExposureLevel
    }
    val aeFpsRange = resolveAeMode(targetFpsRange, autoEnabled, ratio)
    // A non-null exposureLevel is used as the AF mode as it is. Otherwise TEMPLATE_RECORD picks
    // continuous video, and any other value picks continuous picture.
    val afMode: Int = exposureLevel ?: when (faceDetectMode) {
        CameraDevice.TEMPLATE_PREVIEW -> CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE
        CameraDevice.TEMPLATE_RECORD -> CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_VIDEO
        else -> CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE
    }
    val captureParams = linkedMapOf<CaptureRequest.Key<*>, Any?>(
        CaptureRequest.CONTROL_AE_MODE to CameraModes.supportedAeMode(cameraProperties.fpsRangeSupport, aeFpsRange),
        CaptureRequest.CONTROL_AF_MODE to when {
            // Falls back in order: the wanted mode, then continuous picture, then auto, then off.
            // For example, if continuous video is unsupported but continuous picture is listed,
            // continuous picture is used.
            CameraModes.afModes(cameraProperties.fpsRangeSupport).contains(afMode) -> afMode
            CameraModes.afModes(cameraProperties.fpsRangeSupport)
                .contains(CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE) -> CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE
            CameraModes.afModes(cameraProperties.fpsRangeSupport)
                .contains(CaptureRequest.CONTROL_AF_MODE_AUTO) -> CaptureRequest.CONTROL_AF_MODE_AUTO
            else -> CaptureRequest.CONTROL_AF_MODE_OFF
        },
        CaptureRequest.CONTROL_AWB_MODE to if (CameraModes.awbModes(cameraProperties.fpsRangeSupport)
                .contains(CaptureRequest.CONTROL_AWB_MODE_AUTO)
        ) CaptureRequest.CONTROL_AWB_MODE_AUTO else CaptureRequest.CONTROL_AWB_MODE_OFF,
    )
    try {
        val future = config.submitParameters(
            captureParams,
            RequestType.DEFAULT,
            ParameterPriority.STANDARD,
        )
        // Only the completers present after submission are captured. Kind 0 completes this copy
        // and removes exactly these, leaving later arrivals for a following update.
        val listener = synchronized(dispatchLockB) {
            pendingRequestCompleters.toList()
        }
        // ResultCallback is typed (Any?) -> Any?, so it is cast to CompletionHandler. With kind 0
        // it receives the snapshot as first and this control object as second.
        @Suppress("UNCHECKED_CAST")
        future.invokeOnCompletion(
            ResultCallback(
                0,
                listener,
                this,
            ) as CompletionHandler
        )
    } catch (it: Exception) {
        // A submission that throws fails the pending completers with that exception instead of
        // leaving them waiting.
        setPendingRequestCompleter(it)
    }
}
