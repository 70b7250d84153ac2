/*
 * Starts and wraps coroutines. intercepted wraps a continuation in a DispatchedContinuation once
 * and stores the result on the continuation for reuse. createCoroutine hands the lambda to
 * CreatingFunction.create. startCoroutine calls the suspend lambda directly, with a continuation
 * chosen by whether the completion's context is empty.
 */
package app.util

import app.context.Continuation
import app.context.ContinuationInterceptor
import app.context.EmptyContext2
import app.context.InterceptorKey
import app.coroutine.ContinuationImpl
import app.coroutine.CreatingFunction
import app.internal.DispatchedContinuation
import app.intrinsics.BaseContinuation
import app.intrinsics.ContextContinuation
import app.launch.CoroutineDispatcher

object CoroutineIntrinsics {
    // Wraps the continuation with the context's dispatcher once and caches the result
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T> Continuation<T>.intercepted(): Continuation<T> {
        // Only ContinuationImpl has a cache slot, so any other continuation comes back unchanged.
        val continuation = this as? ContinuationImpl ?: return this
        val cached = continuation.cachedIntercepted
        // A cached value returns at once, so repeated calls get the same wrapper instead of a new
        // one.
        if (cached != null) return cached as Continuation<T>
        val interceptor = continuation.context[InterceptorKey.INSTANCE] as ContinuationInterceptor?
        val result = if (interceptor != null) {
            DispatchedContinuation(interceptor as CoroutineDispatcher, continuation)
        } else {
            continuation
        }
        // With no interceptor, the continuation itself is cached, so later calls still return
        // early.
        continuation.cachedIntercepted = result
        return result as Continuation<T>
    }

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T, R : Continuation<*>?> (suspend R.() -> T).createCoroutine(
        receiver: R,
        completion: Continuation<T>,
    ): Continuation<Unit> = (this as CreatingFunction).create(receiver, completion)

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T, R> (suspend R.() -> T).startCoroutine(
        receiver: R,
        completion: Continuation<T>,
    ): Any? {
        val ctx = completion.context
        val cc =
            if (ctx === EmptyContext2.INSTANCE) {
                BaseContinuation(completion)
            } else {
                ContextContinuation(completion, ctx)
            }
        // Whatever the lambda returns on this first run goes back to the caller unchanged.
        return (this as Function2<R, Continuation<T>, Any?>).invoke(receiver, cc)
    }
}
