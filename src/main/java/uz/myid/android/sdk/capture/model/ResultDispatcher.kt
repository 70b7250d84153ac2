/*
 * Forwards the X value of an incoming a_2 to dispatchResult with the stored listener. Both kind
 * branches do the same thing, and an argument that is not an a_2 throws ClassCastException.
 */
package uz.myid.android.sdk.capture.model

import g.a_2
import g.b_2
import uz.myid.android.sdk.capture.IDFlowResultListener

class ResultDispatcher(
    @JvmField val kind: Int,
    @JvmField val listener: IDFlowResultListener
) : b_2 {
    override fun a(t: Any?) {
        t as a_2
        when(kind){
            0->dispatchResult(t.X,listener)
            else->dispatchResult(t.X,listener)
        }
    }
}
