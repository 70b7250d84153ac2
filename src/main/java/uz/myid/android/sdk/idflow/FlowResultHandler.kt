/*
 * Callback that ActivityHelper uses for several kinds of result, with kind choosing the branch.
 * Kind 0 passes a Boolean to the activity through its dispatch table. Kind 1 may copy a capture
 * result onto the activity and then finishes it. Any other kind calls handleEvent. Each branch
 * casts value to the type it expects, so a handler built with the wrong kind fails with
 * ClassCastException.
 */
package uz.myid.android.sdk.idflow

import e.z_2
import g.a_2
import noise.NoiseSource
import uz.myid.android.sdk.capture.model.CaptureStatus

class FlowResultHandler(
    @JvmField val owner: ActivityHelper,
    @JvmField val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        val unit = Unit
        when (kind) {
            0 -> {
                val args = arrayOfNulls<Any>(2)
                args[0] = owner
                // A null or non-Boolean value throws here, before anything is dispatched.
                val it = value as Boolean
                args[1] = it
                val charTable = ActivityHelper.charTable
                val first = NoiseSource.next()
                val second = NoiseSource.next()
                // The activity's handler is reached through its dispatch table.
                return ActivityHelper.dispatch(NoiseSource.next(), second, -408783629, NoiseSource.next(), 408783646, first, args) as Unit
            }

            1 -> {
                val it = value as a_2
                val charTable = ActivityHelper.charTable
                val resultCode = it.X
                // Success, Error and Permission codes are always handed back with setResult. Of
                // the other codes only Timeout and ShowGuide are handed back, and any other code
                // finishes the activity without setting a result.
                if (resultCode != CaptureStatus.Success.code()
                    && resultCode != CaptureStatus.Error.code()
                    && resultCode != CaptureStatus.Permission.code()
                ) {
                    ActivityHelper.counterPrimary = (ActivityHelper.counterSecondary + 11) % 128
                    if (resultCode == CaptureStatus.Timeout.code() || resultCode == CaptureStatus.ShowGuide.code()) {
                        owner.setResult(it.X, it.Y)
                        ActivityHelper.counterPrimary = (ActivityHelper.counterSecondary + 105) % 128
                    }
                } else {
                    owner.setResult(it.X, it.Y)
                    ActivityHelper.counterPrimary = (ActivityHelper.counterSecondary + 105) % 128
                }
                // This runs for every code, so the activity closes on every path through this
                // branch.
                owner.finish()
                return unit
            }

            else -> {
                // The value must be a z_2 for the cast to pass, but it is not used further,
                // because handleEvent takes no arguments.
                val result = value as z_2
                val step = ActivityHelper.counterSecondary + 1
                ActivityHelper.counterPrimary = step % 128
                if (step % 2 != 0) {
                    owner.handleEvent()
                    throw NullPointerException()
                }
                owner.handleEvent()
                return unit
            }
        }
    }
}
