/*
 * Holds one capture request, its configs, mode and flash type, plus the CompletableResult that
 * BarcodeResultHandler kind 0 completes, fails or cancels.
 */
package app.dispatch

import async.CompletableResult
import java.util.ArrayList

data class CaptureRequest2(
    val captureConfigs: ArrayList<Any?>,
    val captureMode: Int,
    val flashType: Int,
    val result: CompletableResult,
) {
    override fun toString(): String =
        "CaptureRequest(captureConfigs=" + captureConfigs + ", captureMode=" + captureMode +
            ", flashType=" + flashType + ", result=" + result + ")"
}
