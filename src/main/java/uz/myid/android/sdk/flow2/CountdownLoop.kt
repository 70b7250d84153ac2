/*
 * Runs a suspending capture countdown for IdentActivity, showing each number through
 * IdentActivity.showCountdown with the view model's current capture state. On every step it gets a
 * client object from a static INSTANCE field and calls a method on it to get the
 * IDFlowDocumentConfig, all through reflection that MemberCache looks up and caches. It waits,
 * then ends early if the view model no longer reports the countdown as active. The top-level
 * counters are shared mutable state, each kept in the range 0 to 127.
 */
package uz.myid.android.sdk.flow2

import P9.G_2
import android.graphics.Color
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import reflect.access.member.lookup.MemberCache
import uz.myid.android.sdk.capture.model.IDFlowDocumentConfig
import uz.myid.android.sdk.core.model.CaptureState
import uz.myid.android.sdk.actions.ActionTask
import java.lang.reflect.Field
import java.lang.reflect.Method

var countdownCounterB = 0
var countdownCounterC = 1

// Counts down from 3 while the countdown stays active; each step waits longer when the
// document config enables the countdown.
suspend fun countdownLoop(identActivity: IdentActivity, state: CaptureState) {
    countdownCounterC = (countdownCounterB + 23) % 128
    var i = 3
    while (true) {
        // Trace: i starts at 3, so 3 and then 2 are shown, each followed by a wait. At i = 1 this
        // branch completes the countdown, so at most two waits happen. A break after a wait skips
        // setCountdownDone and the ActionTask.
        if (1 >= i) {
            IdentActivity.getViewModel(identActivity).setCountdownDone(true)
            val current = IdentActivity.getViewModel(identActivity).getCaptureState()
            IdentActivity.showCountdown(1, identActivity, current)
            // The ActionTask gets the state passed into this function, not the capture state read
            // just above.
            identActivity.runOnUiThread(ActionTask(6, identActivity, state))
            return
        }
        val current = IdentActivity.getViewModel(identActivity).getCaptureState()
        IdentActivity.showCountdown(i, identActivity, current)
        // The config is read reflectively from the client's INSTANCE field
        var instanceField: Any? = MemberCache.lookup(-692664202)
        // On a cache miss, MemberCache.resolve is given the member name, and its result is cast to
        // Field.
        if (instanceField == null) {
            instanceField = MemberCache.resolve(TextUtils.indexOf("", "", 0, 0).toChar(), 3212 - Color.blue(0),
                52 - View.MeasureSpec.getMode(0), 1305008685, false, "INSTANCE", null)
        }
        // Passing null to get reads a static field, so no receiver object is needed.
        val client = (instanceField as Field).get(null)
        val config: IDFlowDocumentConfig
        try {
            var configMethod: Any? = MemberCache.lookup(-1900955409)
            if (configMethod == null) {
                val c = (ViewConfiguration.getMaximumDrawingCacheSize() shr 24).toChar()
                val offset = 3212 - (KeyEvent.getMaxKeyCode() shr 16)
                val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                configMethod = MemberCache.resolve(c, offset,
                    (if (globalActionKeyTimeout < 0L) -1 else if (globalActionKeyTimeout == 0L) 0 else 1) + 51,
                    365931188, false, "IDFlowClientWhenMappings", arrayOf<Class<*>>())
            }
            config = (configMethod as Method).invoke(client) as IDFlowDocumentConfig
        } catch (e2: Throwable) {
            // Rethrows the underlying cause when there is one, so an exception thrown inside the
            // invoked method surfaces as itself and not as its reflective wrapper.
            throw e2.cause ?: e2
        }

        val delayMillis: Long
        if (config.countdownEnabled) {
            countdownCounterB = (countdownCounterC + 95) % 128
            countdownCounterC = (countdownCounterB + 79) % 128
            // An enabled countdown waits 800 ms per step, and a disabled one waits 50 ms.
            delayMillis = 800L
        } else {
            delayMillis = 50L
        }
        G_2.i(delayMillis)
        // Checked after the wait, so a stop that happens during the wait takes effect before the
        // next number is shown.
        if (!IdentActivity.getViewModel(identActivity).isCountdownActive()) {
            break
        }
        --i
        countdownCounterC = (countdownCounterB + 41) % 128
    }
}
