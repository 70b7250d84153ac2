/*
 * Base class for a single-element Context. Lookup, adding and removing by key go through
 * CoroutineContextUtils with this element as the receiver, and fold applies the operation once, to
 * this element only.
 */
package app.context

import app.util.CoroutineContextUtils

/**
 * One element in a [Context] chain.
 */
public abstract class ContextElement(final override val key: ContextKey<*>) : Element {

    override fun <E : Element> get(key: ContextKey<E>): E? =
        CoroutineContextUtils.get(this, key)

    final override fun plus(context: Context): Context =
        CoroutineContextUtils.plus(this, context)

    override fun minusKey(key: ContextKey<*>): Context =
        CoroutineContextUtils.minusKey(this, key)

    final override fun <R> fold(initial: R, operation: (R, Element) -> R): R =
        operation(initial, this)
}
