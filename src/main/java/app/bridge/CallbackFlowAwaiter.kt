package app.bridge

import P9.A_2
import R9.x_2
import R9.y_2
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.resume

/**
 * Suspends until [producer] is closed, then runs [callbackFlowRegister], also when the
 * wait fails or is cancelled.
 *
 * @param producer The producer to wait on; must be the job of the calling coroutine
 * @param callbackFlowRegister Runs once the wait ends
 */
object CallbackFlowAwaiter {
    suspend inline fun awaitClose2(
        producer: y_2,
        crossinline callbackFlowRegister: () -> Unit
    ) {
        // This comparison is by identity: the producer must be the exact context element under
        // A_2.Y.
        if (coroutineContext[A_2.Y] !== producer) {
            throw IllegalStateException(
                "awaitClose() can only be invoked from the producer context"
            )
        }

        try {
            // The only resume is the callback registered through k0. The coroutine waits until
            // that fires or it is cancelled.
            suspendCancellableCoroutine<Unit> { cont ->
                (producer as x_2).k0 { cont.resume(Unit) }
            }
        } finally {
            // This runs after a normal resume, after cancellation and after failure alike.
            callbackFlowRegister()
        }
    }
}
