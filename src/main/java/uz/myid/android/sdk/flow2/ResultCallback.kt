/*
 * Turns a callback value into a CaptureActivity action, with the branch chosen by type. Type 0
 * expects a Boolean permission result: when granted it calls onPermissionGranted, and when denied
 * it calls CaptureActivity.dispatch with the activity as its only argument. Any other type expects
 * an a_2 result, may pass its X code and Y value to setResult depending on the code, and then
 * finishes the activity.
 */
package uz.myid.android.sdk.flow2

import g.a_2
import runtime.ArgumentSource
import uz.myid.android.sdk.capture.model.CaptureResult

class ResultCallback(val intent: CaptureActivity, val type: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (this.type) {
            0 -> {
                if (p1 as Boolean) {
                    CaptureActivity.counterB = (CaptureActivity.counterA + 57) % 128
                    this.intent.onPermissionGranted()
                } else {
                    CaptureActivity.counterC
                    val args = arrayOf<Any?>(this.intent)
                    val source = ArgumentSource.next()
                    // The source argument was drawn before this call, so it holds the first
                    // ArgumentSource value even though it is passed sixth. The three other next()
                    // calls run left to right after it.
                    CaptureActivity.dispatch(ArgumentSource.next(), -1877433072, 1877433086, ArgumentSource.next(), ArgumentSource.next(), source, args)
                    CaptureActivity.counterB = (CaptureActivity.counterA + 47) % 128
                }
                return
            }
            else -> {
                val result = p1 as a_2
                val first = CaptureActivity.counterB + 97
                CaptureActivity.counterA = first % 128
                if (first % 2 != 0) {
                    CaptureResult.Success.code
                    throw NullPointerException()
                }
                // X is used as the result code and Y as the accompanying result data.
                val code = result.X
                // Success, error and permission results are always passed on; others only for timeout or guide
                if (code != CaptureResult.Success.code
                    && code != CaptureResult.Error.code
                    && code != CaptureResult.Permission.code) {
                    val second = CaptureActivity.counterB + 13
                    CaptureActivity.counterA = second % 128
                    if (second % 2 != 0) {
                        CaptureResult.Timeout.code
                        throw NullPointerException()
                    }
                    // For a code matching none of the five, setResult is skipped, so the activity
                    // finishes without a result being set here.
                    if (code == CaptureResult.Timeout.code || code == CaptureResult.ShowGuide.code) {
                        this.intent.setResult(result.X, result.Y)
                    }
                } else {
                    this.intent.setResult(result.X, result.Y)
                }
                // Runs after both branches, whether or not a result was set.
                this.intent.finish()
                val third = CaptureActivity.counterA + 79
                CaptureActivity.counterB = third % 128
                if (third % 2 == 0) {
                    throw NullPointerException()
                }
                return
            }
        }
    }
}
