/*
 * Receives an ID flow's outcome: a completed result, a cancellation, or a failure. @Keep preserves
 * its names.
 */
package uz.myid.android.sdk.capture

import androidx.annotation.Keep
import uz.myid.android.sdk.capture.model.IDFlowException
import uz.myid.android.sdk.capture.model.IDFlowResult

@Keep
interface IDFlowResultListener {
    fun onCompleted(result: IDFlowResult)
    fun onCanceled()
    fun onFailed(exception: IDFlowException)
}
