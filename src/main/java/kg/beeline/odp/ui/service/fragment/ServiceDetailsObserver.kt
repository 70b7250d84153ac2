/*
 * LiveData Observer that wraps a function and passes each onChanged value to it. It implements
 * FunctionAdapter so that equality and hashing follow the wrapped function, which lets one
 * observer stand in for another that wraps the same function.
 */
package kg.beeline.odp.ui.service.fragment

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class ServiceDetailsObserver(
    private val function: (Any?) -> Unit
) : Observer<Any?>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function

    // Equal to any observer adapter that wraps the same function
    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()

    /**
     * Matches equals, so observers that compare equal also hash alike.
     */
    override fun hashCode() = getFunctionDelegate().hashCode()

    override fun onChanged(t: Any?) = function(t)
}
