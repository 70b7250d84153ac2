package kg.beeline.odp.ui.registration.sim_recovery

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class RecoveryFormFragmentObserver(private val function : (Any?) -> Unit) : Observer<Any>, FunctionAdapter {
    override fun onChanged(value: Any) {
        function(value)
    }

    override val functionDelegate: Function<*>
        get() = function

    /**
     * Two wrappers around the same function are equal, so removing an observer works with a new
     * wrapper.
     */
    override fun equals(other: Any?): Boolean {
        if (
            other !is Observer<*> ||
            other !is FunctionAdapter
        ) return false
        return functionDelegate == other.functionDelegate
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }

}
