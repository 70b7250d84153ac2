/*
 * Adapts CaptureActivity callbacks to one Function1, choosing the behaviour from index: 0 handles
 * an incoming result object, 1 forwards a Boolean to CaptureActivity.onDeliveryResult, and any
 * other value takes a String and calls activity.onTextEvent. Each branch also advances
 * CaptureActivity.nextSlot and recentSlot modulo 128, so every call changes state that the
 * activity shares.
 */
package uz.myid.android.sdk.crypto

import g.a_2
import r9.m_2
import uz.myid.android.sdk.capture.model.CaptureResult
import uz.myid.android.sdk.idflow.client.FlowTimer

class ResultHandler(
    @JvmField val activity: CaptureActivity,
    @JvmField val index: Int,
) : Function1<Any?, Any> {

    override fun invoke(result: Any?): Any = when (index) {
        0 -> {
            val activityResult = result as a_2
            val updated = CaptureActivity.nextSlot + 63
            CaptureActivity.recentSlot = updated % 128
            if (updated % 2 != 0) {
                activityResult.X
                CaptureResult.Success.code()
                throw NullPointerException()
            }
            val responseCode = activityResult.X
            // Success and Error codes are always handed to setResult, and so is Permission. Of the
            // remaining codes only Timeout and ShowGuide are, so any other code finishes the
            // activity without setting a result.
            if (responseCode != CaptureResult.Success.code() && responseCode != CaptureResult.Error.code()) {
                CaptureActivity.nextSlot = (CaptureActivity.recentSlot + 15) % 128
                if (responseCode != CaptureResult.Permission.code()) {
                    val size = CaptureActivity.nextSlot + 7
                    CaptureActivity.recentSlot = size % 128
                    if (size % 2 != 0) {
                        CaptureResult.Timeout.code()
                        throw NullPointerException()
                    }
                    if (responseCode == CaptureResult.Timeout.code() || responseCode == CaptureResult.ShowGuide.code()) {
                        activity.setResult(activityResult.X, activityResult.Y)
                    }
                } else {
                    activity.setResult(activityResult.X, activityResult.Y)
                }
            } else {
                activity.setResult(activityResult.X, activityResult.Y)
            }
            activity.finish()
            m_2.a
        }

        1 -> {
            val args = arrayOfNulls<Any>(2)
            args[0] = activity
            val flag = result as Boolean
            args[1] = flag
            val event = CaptureActivity.tokenChar
            // nextThreadCount is called four times in a fixed order. d is drawn first and count
            // second, then the first and fifth arguments are drawn as the argument list is
            // evaluated left to right.
            val d = FlowTimer.nextThreadCount()
            val count = FlowTimer.nextThreadCount()
            CaptureActivity.onDeliveryResult(
                FlowTimer.nextThreadCount(),
                count,
                d,
                -953534558,
                FlowTimer.nextThreadCount(),
                953534565,
                args
            ) as m_2
        }

        else -> {
            // The cast throws ClassCastException for a non-String argument, and the text itself is
            // not passed on.
            result as String
            CaptureActivity.recentSlot = (CaptureActivity.nextSlot + 69) % 128
            activity.onTextEvent()
            val remapped = CaptureActivity.nextSlot + 45
            CaptureActivity.recentSlot = remapped % 128
            if (remapped % 2 != 0) {
                throw NullPointerException()
            }
            m_2.a
        }
    }

}
