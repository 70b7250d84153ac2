/*
 * Treats one element as a context: its key is compared with the given key to remove it or look it
 * up, and plus merges the element with another context.
 */
package app.util

import app.context.Context2
import app.context.ContextElement2
import app.context.ContextKey
import app.context.EmptyContext2
import app.launch.PlusAccumulator

object CoroutineContextUtils {
    @JvmStatic
    fun minusKey(element: ContextElement2, key: ContextKey): Context2 =
        if (element.key == key) EmptyContext2.INSTANCE else element

    @JvmStatic
    fun getElementForKey(element: ContextElement2, key: ContextKey): ContextElement2? {
        return if (element.key == key) {
            element
        } else {
            null
        }
    }

    @JvmStatic
    fun plus(element: ContextElement2, context: Context2): Context2 = if (context === EmptyContext2.INSTANCE) {
        element
    } else {
        // A non-empty context is folded, starting from the element, with PlusAccumulator(17) as
        // the step.
        context.fold(element, PlusAccumulator(17)) as Context2
    }
}
