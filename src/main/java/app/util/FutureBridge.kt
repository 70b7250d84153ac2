/*
 * Connects coroutine types to futures and callbacks. A Deferred becomes a ListenableFuture through
 * a TaskAdapter, a scope can wait on a timed block, and completion can be sent to a Destination.
 */
package app.util

import app.bridge.FutureFactory
import app.bridge3.TaskAdapter
import app.dispatch.ResultCallback
import app.future.ListenableFuture
import app.launch.CoroutineLauncher
import app.launch.Deferred
import app.launch.Destination
import app.launch.JobBase
import app.launch.Scope
import app.loader.TimeoutBlock

object FutureBridge {
    @JvmStatic
    fun Deferred.asListenableFuture(): ListenableFuture<*> =
        FutureFactory.getFuture(TaskAdapter(20, this, "Deferred.asListenableFuture"))

    /**
     * Same as above, but the label is supplied by the caller and may be null.
     */
    @JvmStatic
    fun Deferred.asListenableFutureNamed(name: String?): ListenableFuture<*> =
        FutureFactory.getFuture(TaskAdapter(20, this, name))

    // True when the timed block produced a result before the timeout elapsed
    @JvmStatic
    suspend fun Scope.waitForTimeout(timeoutMillis: Long): Boolean =
        CoroutineLauncher.runWithTimeoutOrNull(timeoutMillis, TimeoutBlock(this, null)) != null

    /**
     * The scope must be a JobBase, since the callback is registered on it directly.
     */
    @JvmStatic
    fun Scope.attachCompletionHandler(destination: Destination) {
        (this as JobBase).register(ResultCallback(7, this, destination))
    }
}
