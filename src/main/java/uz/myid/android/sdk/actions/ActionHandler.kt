/*
 * Turns callback values into actions on an IDFlowHost, with kind, fixed at construction, choosing
 * the branch. Kind 0 takes a Boolean grant result. Kind 1 takes an a_2, may set a result and
 * always finishes the activity. Any other kind takes a z_2 and asks the host to go back.
 */
package uz.myid.android.sdk.actions

import e.z_2
import g.a_2
import uz.myid.android.sdk.capture.model.ResultStatus
import uz.myid.android.sdk.screen.internal.keys.DispatchKeys

class ActionHandler(
    @JvmField val activity: IDFlowHost,
    @JvmField val kind: Int
) : Function1<Any?,Unit> {
    override fun invoke(p1: Any?) {
        when(kind){
            0->{
                // When not granted, four keys are drawn from DispatchKeys in sequence and passed
                // to IDFlowHost.dispatch with the activity as its only argument. The fourth key
                // drawn is passed first.
                if (p1 as Boolean) activity.onGranted() else {
                    val key0 = DispatchKeys.next()
                    val key1 = DispatchKeys.next()
                    val key2 = DispatchKeys.next()
                    IDFlowHost.dispatch(
                        DispatchKeys.next(), key1, key0, -1480420005, 1480420018, key2, arrayOf<Any?>(activity)
                    )
                }
            }
            1->{
                p1 as a_2
                // Only these five ResultStatus codes are forwarded as the activity result. For any
                // other X value no result is set here, but finish still runs.
                if (p1.X == ResultStatus.Success.code()
                    || p1.X == ResultStatus.Error.code()
                    || p1.X == ResultStatus.Permission.code()
                    || p1.X == ResultStatus.Timeout.code()
                    || p1.X == ResultStatus.ShowGuide.code()) {
                    activity.setResult(p1.X, p1.Y)
                }
                activity.finish()
            }
            else->{
                // The cast makes a value of any other type throw ClassCastException before back
                // handling runs.
                p1 as z_2
                activity.onBackRequested()
            }
        }
    }
}
