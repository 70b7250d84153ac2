/*
 * Adapts a plain Kotlin function into a LiveData Observer whose identity is the wrapped function,
 * so two wrappers around the same lambda compare equal.
 */
package kg.beeline.odp.ui.home.fragment

import androidx.lifecycle.Observer

import kotlin.jvm.internal.FunctionAdapter

internal class LifecycleObserverWrapper(private val function: (t: Any?) -> Unit): Observer<Any?>, FunctionAdapter{
    // Two wrappers are equal when they wrap the same function
    override fun equals(other: Any?): Boolean {
        return (other is Observer<*> && other is FunctionAdapter
                && this.functionDelegate == other.functionDelegate
                )
    }

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Hashes the same delegate that equals compares, so equal wrappers also share a hash code.
     */
    override fun hashCode(): Int {
        return this.functionDelegate.hashCode()
    }

    /**
     * Forwards every emitted value, null included, to the function unchanged.
     */
    override fun onChanged(t: Any?) {
        function(t)
    }

}
