/*
 * Wraps a lambda as a LiveData `Observer` whose equality and hash come from the wrapped function.
 */
package kg.beeline.odp.ui.registration.sim_recovery

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class RecoveryFormFragmentObserver(private val function : (Any?) -> Unit) : Observer<Any>, FunctionAdapter {
    override fun onChanged(value: Any) {
        function(value)
    }

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Two wrappers count as equal when they wrap the same function, so a fresh wrapper around a
     * lambda matches one built earlier from it.
     */
    override fun equals(other: Any?): Boolean {
        if (
            other !is Observer<*> ||
            other !is FunctionAdapter
        ) return false
        return getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }

}
