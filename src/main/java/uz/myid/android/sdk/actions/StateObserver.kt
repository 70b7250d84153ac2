/*
 * Reacts to capture-session callbacks by kind. Kind 0 uses an IDFlowHost: it vibrates, makes a
 * dispatch call and launches a CaptureResultJob on that screen's lifecycle scope. Other kinds
 * launch a SelectionBuilder on an IDFlowClient2's scope. The companion keeps call-counting caches
 * that recompute a value only on some calls.
 */
package uz.myid.android.sdk.actions

import android.os.SystemClock
import androidx.lifecycle.lifecycleScope
import base.ActivityHolder
import app.bridge.BaseProbe
import capture.CaptureException
import capture.CaptureSession
import checksum.CallArguments
import kotlinx.coroutines.launch
import uz.myid.android.sdk.crypto.IDFlowClient2
import uz.myid.android.sdk.core.crypto.SelectionBuilder
import uz.myid.android.sdk.idflow.client.FlowTimer
import app.util.VibrationScreenUtils

class StateObserver(val kind: Int) : BaseProbe() {
    /**
     * onSession casts this to IDFlowHost or IDFlowClient2 by kind, so it must be set to the
     * matching screen first.
     */
    var protocol: ActivityHolder? = null

    override fun onSession(session: CaptureSession) {
        when(kind){
            0 -> {
                val host = protocol as IDFlowHost?
                val args = arrayOf<Any?>(host)
                VibrationScreenUtils.vibrateShortly(host)
                IDFlowHost.branchSeed = (IDFlowHost.branchState + 109) % 128
                val first = FlowTimer.next()
                val second = FlowTimer.next()
                val third = FlowTimer.next()
                IDFlowHost.dispatch(FlowTimer.next(), second, first, 1183788458, -1183788451, third, args)
                val step = IDFlowHost.branchSeed + 39
                IDFlowHost.branchState = step % 128
                if (step % 2 != 0) {
                    throw NullPointerException()
                }
                // The job runs in the host's lifecycleScope and is cancelled with that lifecycle;
                // the !! throws if protocol is null.
                host!!.lifecycleScope.launch(block = CaptureResultJob(session, host, null))
                val nextStep = branchState + 123
                branchSeed = nextStep % 128
                if (nextStep % 2 == 0) {
                    throw NullPointerException()
                }
            }
            else -> {
                val client = protocol as IDFlowClient2
                client.lifecycleScope.launch(block = SelectionBuilder(session, client, null))
            }
        }
    }

    /**
     * Only kind 0 reacts here, and only by updating counters.
     */
    override fun onException(exception: CaptureException) {
        when(kind){
            0 -> {
                val step = branchSeed + 75
                branchState = step % 128
                if (step % 2 != 0) {
                    throw NullPointerException()
                }
                branchState = (branchSeed + 53) % 128
            }
            else -> {
            }
        }
    }

    companion object{
        @JvmField
        var idCalls = 0

        @JvmField
        var cachedId = 0

        @JvmField
        var branchState = 0

        @JvmField
        var branchSeed = 1

        @JvmField
        var timeCalls = 0

        @JvmField
        var cachedTime = 0

        // Refreshes the cached elapsed time only once every 7479497 calls.
        @JvmStatic
        fun nextTime(): Int {
            val calls = timeCalls
            // The remainder is taken before the increment, so call 0 refreshes, calls 1 to 7479496
            // reuse the value, and call 7479497 refreshes again.
            val remainder = calls % 7479497
            timeCalls = calls + 1
            if (remainder != 0) {
                return cachedTime
            }
            // toInt keeps the low 32 bits of the milliseconds, so the value wraps after about 24.8
            // days of uptime.
            cachedTime = SystemClock.elapsedRealtime().toInt()
            return cachedTime
        }

        // Recomputes the cached id only once every 7271904 calls.
        @JvmStatic
        fun nextId(): Int {
            val calls = idCalls
            val remainder = calls % 7271904
            idCalls = calls + 1
            if (remainder != 0) {
                return cachedId
            }
            cachedId = CallArguments.compute(278015480)
            return cachedId
        }
    }
}
