/*
 * Turns a callback value into an IdentActivity action, with the branch chosen by type. Type 0
 * expects a Boolean permission result: when granted it calls onPermissionGranted, and when denied
 * it sets CaptureResult.Permission.code with an empty Intent and finishes the activity. Any other
 * type expects a String and calls onInputReceived. Each path also updates the IdentActivity
 * counters modulo 128.
 */
package uz.myid.android.sdk.flow2

import android.content.Intent
import uz.myid.android.sdk.capture.model.CaptureResult

class PermissionCallback(val activity: IdentActivity, val type: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (this.type) {
            0 -> {
                // A null or non-Boolean p1 makes this cast throw before any branch runs.
                if (!(p1 as Boolean)) {
                    IdentActivity.counterF
                    // Permission denied: report it to the caller and close
                    val intent = Intent()
                    this.activity.setResult(CaptureResult.Permission.code, intent)
                    this.activity.finish()
                    val next = IdentActivity.counterD + 109
                    IdentActivity.counterE = next % 128
                    if (next % 2 == 0) {
                        throw ArithmeticException("/ by zero")
                    }
                } else {
                    IdentActivity.counterD = (IdentActivity.counterE + 47) % 128
                    this.activity.onPermissionGranted()
                }
                IdentActivity.counterE = (IdentActivity.counterD + 77) % 128
                return
            }
            else -> {
                // The cast only checks the type, and the string itself is not used. A null or
                // non-String value throws here, before onInputReceived is called.
                p1 as String
                IdentActivity.counterE = (IdentActivity.counterD + 89) % 128
                this.activity.onInputReceived()
                val next = IdentActivity.counterE + 47
                IdentActivity.counterD = next % 128
                if (next % 2 != 0) {
                    throw ArithmeticException("/ by zero")
                }
                return
            }
        }
    }
}
