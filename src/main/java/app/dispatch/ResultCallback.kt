/*
 * Implements many callbacks in one class, each selected by kind and carrying two captured values,
 * to settle futures, clean up registries or forward results. The caller fixes kind, first and
 * second at construction. invoke later receives the event value, casts the captured values to the
 * types that kind expects, and acts on them. For kinds 0, 7, 8 and the default, that value is the
 * Throwable a job ended with, or null. Kind 0 completes the work started by updateCaptureRequest.
 */
package app.dispatch

import android.graphics.Bitmap
import android.webkit.JsPromptResult
import androidx.camera.core.UseCase
import androidx.camera.core.impl.CameraInfoInternal
import androidx.concurrent.futures.CallbackToFutureAdapter
import app.attest.AttestationClient
import app.config.UseCaseConfigPair
import app.handler.HandlerDispatcher
import app.net.DispatchKey
import app.tasks.CancellableTask
import app.tasks.TaskDispatcher
import app.web.BridgeResult
import app.web.PromptBridge
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import uz.myid.android.sdk.decode.Verifier
import uz.myid.android.sdk.ui.capture.preview.PhotoPreview
import java.util.concurrent.CancellationException

/**
 * first and second are cast unchecked inside invoke. A pair that does not match its kind therefore
 * fails with ClassCastException only when the callback fires, not at construction.
 */
class ResultCallback(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : (Any?) -> Any? {
    @OptIn(ExperimentalCoroutinesApi::class)
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                // Failure or success is copied to every completer in the snapshot. Then exactly
                // those completers are removed, under the same lock they were read under.
                val pendingOperations = first as List<CompletableDeferred<Unit>>
                val capture = second as CaptureStateControl
                val throwable = p1 as Throwable?
                if (throwable != null) {
                    pendingOperations.forEach { it.completeExceptionally(throwable) }
                } else {
                    pendingOperations.forEach { it.complete(Unit) }
                }
                synchronized(capture.dispatchLockB) { capture.pendingRequestCompleters.removeAll(pendingOperations) }
                Unit
            }
            1 -> {
                val pipeline = first as JobRegistry
                val config = second as Job
                // Removes the finished Job from the registry under its lock, so it is no longer
                // tracked.
                synchronized(pipeline.lock) { pipeline.jobs.remove(config) }
                Unit
            }
            2 -> {
                PhotoPreview.onBitmapResult(first as PhotoPreview, second as Bitmap, p1 as Boolean?)
                Unit
            }
            3 -> {
                val session = first as HandlerDispatcher
                val timeoutRunnable = second as Runnable
                // Removes the timeout runnable from the handler, so it does not run after this
                // callback.
                session.handler.removeCallbacks(timeoutRunnable)
                Unit
            }
            4 -> {
                val mp4Outputs = first as HashMap<UseCase, UseCaseConfigPair>
                val entry = second as CameraInfoInternal
                val recording = p1 as UseCase
                // A use case without an entry in the map throws IllegalArgumentException from
                // requireNotNull. Otherwise the merged config is returned.
                val output = requireNotNull(mp4Outputs[recording])
                recording.mergeConfigs(entry, output.extendedConfig, output.cameraConfig)
            }
            5 -> {
                val manager = first as PromptBridge
                val result = second as JsPromptResult
                val alertResult = p1 as BridgeResult
                // On failure the error is reported and the prompt is cancelled. A null value
                // cancels the prompt instead of confirming it.
                if (alertResult.failed) {
                    // A failed result must carry an error; a null error throws
                    // NullPointerException here.
                    val text = alertResult.error!!
                    manager.host.errorReporter.report(text)
                    result.cancel()
                } else {
                    val value = alertResult.value as String?
                    if (value != null) {
                        result.confirm(value)
                    } else {
                        result.cancel()
                    }
                }
                null
            }
            6 -> {
                val thunk = first as Verifier
                val next = second as Function0<*>
                val error = p1 as AttestationClient?
                Verifier.phase
                // Keys are drawn in this order and handed over shuffled
                val firstKey = DispatchKey.next()
                val secondKey = DispatchKey.next()
                val thirdKey = DispatchKey.next()
                // thunk, next and error travel packed in the trailing array, and the result is
                // cast to Unit.
                Verifier.errorToPair(
                    DispatchKey.next(),
                    thirdKey,
                    1969292580,
                    firstKey,
                    -1969292580,
                    secondKey,
                    arrayOf<Any?>(thunk, next, error),
                ) as Unit
            }
            7 -> {
                val deferred = first as Deferred<Any?>
                val operation = second as CompletableDeferred<Any?>
                val throwable = p1 as Throwable?
                if (throwable != null) {
                    // Cancellation is forwarded as cancellation rather than as a failure, so the
                    // waiting side sees a cancelled deferred.
                    if (throwable is CancellationException) {
                        operation.cancel(throwable)
                    } else {
                        operation.completeExceptionally(throwable)
                    }
                } else {
                    // getCompleted is valid only after the deferred is done, and a null throwable
                    // here means it completed normally. The call requires the
                    // ExperimentalCoroutinesApi opt-in.
                    operation.complete(deferred.getCompleted())
                }
                Unit
            }
            8 -> {
                val completer = first as CallbackToFutureAdapter.Completer<Any?>
                val operation = second as Deferred<Any?>
                val throwable = p1 as Throwable?
                if (throwable != null) {
                    if (throwable is CancellationException) {
                        // Same mapping as kind 7, but aimed at a CallbackToFutureAdapter
                        // completer, so a ListenableFuture caller sees the cancellation.
                        completer.setCancelled()
                    } else {
                        completer.setException(throwable)
                    }
                } else {
                    completer.set(operation.getCompleted())
                }
                Unit
            }
            else -> {
                val dispatcher = first as TaskDispatcher
                val cancellable = second as CancellableTask
                // The task leaves the queue whatever the throwable is. This branch serves every
                // kind above 8 and every negative kind.
                p1 as Throwable?
                dispatcher.queue.remove(cancellable)
                Unit
            }
        }
    }
}
