/*
 * Supplies one object for an IDFlowHost, with type choosing which one on each invoke. Most types
 * look up a view by id on the activity, and some build helper objects from it. Several go through
 * IDFlowHost.dispatch with four keys drawn from DispatchKeys and cast the returned value to the
 * expected view or service type. Any type outside 0 to 15 falls through to a FlowStateController
 * built from the activity's current flow state.
 */
package uz.myid.android.sdk.actions

import P9.d0_2
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.camera.view.PreviewView
import androidx.constraintlayout.widget.ConstraintLayout
import java.util.concurrent.ExecutorService
import t0.f_2
import uz.myid.android.sdk.R
import uz.myid.android.sdk.e.liveness.IDFlowClient
import uz.myid.android.sdk.flow.session.FlowStateController
import uz.myid.android.sdk.screen.actions.widget.SelectIdView
import uz.myid.android.sdk.screen.internal.keys.DispatchKeys
import uz.myid.android.sdk.layout.values

class ViewProvider(activity: IDFlowHost, @JvmField val type: Int) : Function0<Any?> {
    @JvmField
    val activity: IDFlowHost

    init {
        this.activity = activity
    }

    override fun invoke(): Any? {
        when(type) {
            0 -> return values(activity)
            1 -> return IDFlowClient(activity)
            2 -> {
                val key0 = DispatchKeys.next()
                val key1 = DispatchKeys.next()
                val key2 = DispatchKeys.next()
                // The result is cast to a non-null ExecutorService, so a null or differently typed
                // value fails here before d0_2 is built.
                val service = IDFlowHost.dispatch(
                    DispatchKeys.next(), key1, key0, 173584567, -173584566, key2, arrayOf<Any?>(activity)
                ) as ExecutorService
                return d0_2(service)
            }
            // findViewById returns null when the id is not in the current content view, so the
            // lookup cases can return null.
            3 -> return activity.findViewById<ConstraintLayout>(R.id.linProgress)
            4 -> {
                val key0 = DispatchKeys.next()
                val key1 = DispatchKeys.next()
                val key2 = DispatchKeys.next()
                // Unlike case 2, this cast is nullable, so a null dispatch result is returned as
                // null rather than failing.
                return IDFlowHost.dispatch(
                    DispatchKeys.next(), key1, key0, 1158419220, -1158419220, key2, arrayOf<Any?>(activity)
                ) as FrameLayout?
            }
            5 -> return activity.findViewById<LinearLayout>(R.id.llButtons)
            6 -> {
                val key0 = DispatchKeys.next()
                val key1 = DispatchKeys.next()
                val key2 = DispatchKeys.next()
                return IDFlowHost.dispatch(
                    DispatchKeys.next(), key1, key0, 516312612, -516312607, key2, arrayOf<Any?>(activity)
                ) as TextView?
            }
            7 -> return activity.findViewById<TextView>(R.id.tvTitle)
            8 -> return activity.findViewById<PreviewView>(R.id.previewView)
            9 -> return activity.findViewById<SelectIdView>(R.id.selectIdView)
            // The view type here is the values class from the widget package, not the layout
            // values imported at the top.
            10 -> return activity.findViewById<uz.myid.android.sdk.screen.actions.widget.values>(R.id.tvBack)
            11 -> return activity.findViewById<TextView>(R.id.tvTimerProgress)
            12 -> {
                val key0 = DispatchKeys.next()
                val key1 = DispatchKeys.next()
                val key2 = DispatchKeys.next()
                // The dispatch result is returned as Unit or null, not as a view.
                return IDFlowHost.dispatch(
                    DispatchKeys.next(), key1, key0, -2051725863, 2051725871, key2, arrayOf<Any?>(activity)
                ) as Unit?
            }
            13 -> {
                val key0 = DispatchKeys.next()
                val key1 = DispatchKeys.next()
                val key2 = DispatchKeys.next()
                return IDFlowHost.dispatch(
                    DispatchKeys.next(), key1, key0, 490685406, -490685392, key2, arrayOf<Any?>(activity)
                ) as ImageButton?
            }
            14 -> return activity.findViewById<TextView>(R.id.stepCount)
            15 -> return f_2(activity)
        }
        // Reached for every type not matched above, including negatives. The flow state is read at
        // call time, so each call wraps the current state.
        return FlowStateController(activity.getFlowState())
    }
}
