/*
 * Wraps a plain function as a LiveData Observer, so each changed value is passed straight to that
 * function.
 */
package kg.beeline.odp.ui.tariff.details.fragment

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class ObserverAdapter(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        function(value)
    }

    /**
     * Exposes the wrapped function so that equality and hashing work on it rather than on the
     * adapter instance.
     */
    override fun getFunctionDelegate(): Function<*> = function

    // Two adapters are equal when they wrap the same function
    override fun equals(other: Any?): Boolean =
        if (other is Observer<*> && other is FunctionAdapter) {
            getFunctionDelegate() == other.getFunctionDelegate()
        } else {
            // Null, and any observer that is not also a FunctionAdapter, is never equal.
            false
        }

    /**
     * Hashing the same delegate keeps hashCode consistent with equals.
     */
    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
