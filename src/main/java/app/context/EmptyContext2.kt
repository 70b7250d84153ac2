/*
 * Singleton empty Context: every lookup gives null, fold returns the initial value, adding returns
 * the other context, and removing a key returns itself. readResolve hands back the same object
 * after deserialization.
 */
package app.context

import java.io.Serializable

public object EmptyContext2 : Context, Serializable {
    override fun <E : Element> get(key: ContextKey<E>): E? = null
    override fun <R> fold(initial: R, operation: (R, Element) -> R): R = initial
    override fun plus(context: Context): Context = context
    override fun minusKey(key: ContextKey<*>): Context = this
    override fun hashCode(): Int = 0
    private fun readResolve(): Any = EmptyContext2
    override fun toString(): String = "EmptyCoroutineContext"
}
