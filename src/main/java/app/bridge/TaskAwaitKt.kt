/*
 * Returns a finished task's result, rethrows its stored exception, or throws CancellationException
 * when cancelled; an unfinished task suspends on a listener registered on it.
 */
package app.bridge

import kotlinx.coroutines.suspendCancellableCoroutine
import java.util.concurrent.CancellationException

suspend fun awaitTaskResult(task: S5.t_2): Any? {
    if (!task.h()) {
        return suspendCancellableCoroutine { continuation ->
            task.b(Z9.a_2.X, S5.s_2(11, continuation))
        }
    }
    // The exception is checked before the cancelled flag, so a failure takes precedence over
    // cancellation.
    val exception = task.f()
    if (exception != null) {
        throw exception
    }
    if (task.d) {
        throw CancellationException("Task " + task + " was cancelled normally.")
    }
    return task.g()
}
