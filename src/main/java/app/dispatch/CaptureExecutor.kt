/*
 * Groups the executors and coroutine scope used for capture work: a SequentialExecutor over
 * backgroundExecutor, a kind 0 DispatchExecutor bound to this instance, and captureScope.
 */
package app.dispatch

import android.os.Handler
import android.os.Looper
import async.Coroutines
import async.ExecutorDispatcher
import executors.SequentialExecutor
import java.util.concurrent.Executor
import scopes.BoundScope

class CaptureExecutor(
    scope: BoundScope,
    backgroundExecutor: Executor,
    backgroundDispatcher: ExecutorDispatcher,
) {

    @JvmField val scope: BoundScope = scope
    @JvmField val backgroundExecutor: Executor = backgroundExecutor

    init {
        Handler(Looper.getMainLooper())
    }

    @JvmField val sequentialExecutor: SequentialExecutor = SequentialExecutor(backgroundExecutor)
    @JvmField val threadLocal: ThreadLocal<Any> = ThreadLocal()

    @JvmField val handlerExecutor: DispatchExecutor = DispatchExecutor(0, this)
    /**
     * This scope combines the given scope's context with a job from Coroutines.newJob and a
     * dispatcher over handlerExecutor.
     */
    @JvmField val captureScope: BoundScope =
        Coroutines.scopeOf(scope.context.plus(Coroutines.newJob()).plus(ExecutorDispatcher(handlerExecutor)))
}
