/*
 * Fans each request callback out to every registered RequestListener, each on its own
 * DispatchExecutor. Registrations live in listenerExecutors under that map's own lock, and every
 * change publishes a fresh copy to the volatile snapshot. Callbacks read the snapshot without
 * locking and post one runnable per listener, so an add or remove never disturbs a dispatch
 * already in progress.
 */
package app.dispatch

import frames.FrameInfo
import frames.FrameMetadata
import java.util.LinkedHashMap
import pipe.Request
import pipe.RequestFailure
import pipe.RequestListener
import pipe.RequestMetadata

class CaptureCallbackDispatcher : RequestListener {
    /**
     * This map is insertion-ordered and is only changed inside synchronized(listenerExecutors).
     */
    @JvmField val listenerExecutors: LinkedHashMap<RequestListener, DispatchExecutor> = LinkedHashMap()
    @Volatile @JvmField var snapshot: Map<RequestListener, DispatchExecutor> = emptyMap()

    fun addListener(listener: RequestListener, executor: DispatchExecutor) {
        // The duplicate check reads snapshot, so registering a listener twice throws
        // IllegalStateException, while re-adding one after removeListener is allowed.
        check(listener !in snapshot) { "$listener was already registered!" }
        synchronized(listenerExecutors) {
            listenerExecutors[listener] = executor
            snapshot = listenerExecutors.toMap()
        }
    }

    /**
     * Removing a listener that was never added leaves the map unchanged but still republishes the
     * snapshot.
     */
    fun removeListener(listener: RequestListener) {
        synchronized(listenerExecutors) {
            listenerExecutors.remove(listener)
            snapshot = listenerExecutors.toMap()
        }
    }

    override fun onRequestSequenceCreated(requestMetadata: RequestMetadata) {
        // Each listener gets its own runnable holding references to the arguments, so the order in
        // which listeners run depends on their executors rather than on registration order.
        snapshot.forEach { (listener, executor) ->
            executor.execute { listener.onRequestSequenceCreated(requestMetadata) }
        }
    }

    override fun onRequestSequenceSubmitted(requestMetadata: RequestMetadata) {
        snapshot.forEach { (listener, executor) ->
            executor.execute { listener.onRequestSequenceSubmitted(requestMetadata) }
        }
    }

    override fun onRequestSequenceCompleted(requestMetadata: RequestMetadata, l: Long) {
        snapshot.forEach { (listener, executor) ->
            executor.execute { listener.onRequestSequenceCompleted(requestMetadata, l) }
        }
    }

    override fun onComplete(requestMetadata: RequestMetadata, l: Long, result: FrameInfo) {
        snapshot.forEach { (listener, executor) ->
            executor.execute { listener.onComplete(requestMetadata, l, result) }
        }
    }

    override fun onTotalCaptureResult(requestMetadata: RequestMetadata, l: Long, totalCaptureResult: FrameInfo) {
        snapshot.forEach { (listener, executor) ->
            executor.execute { listener.onTotalCaptureResult(requestMetadata, l, totalCaptureResult) }
        }
    }

    override fun onPartialCaptureResult(requestMetadata: RequestMetadata, l: Long, captureResult: FrameMetadata) {
        snapshot.forEach { (listener, executor) ->
            executor.execute { listener.onPartialCaptureResult(requestMetadata, l, captureResult) }
        }
    }

    override fun onStarted(requestMetadata: RequestMetadata, l: Long, l2: Long) {
        snapshot.forEach { (listener, executor) ->
            executor.execute { listener.onStarted(requestMetadata, l, l2) }
        }
    }

    override fun onBufferLost(requestMetadata: RequestMetadata, l: Long, i: Int, i2: Int) {
        snapshot.forEach { (listener, executor) ->
            executor.execute { listener.onBufferLost(requestMetadata, l, i, i2) }
        }
    }

    override fun onFailed(requestMetadata: RequestMetadata, l: Long, requestFailure: RequestFailure) {
        snapshot.forEach { (listener, executor) ->
            executor.execute { listener.onFailed(requestMetadata, l, requestFailure) }
        }
    }

    override fun onRequestSequenceAborted(requestMetadata: RequestMetadata) {
        snapshot.forEach { (listener, executor) ->
            executor.execute { listener.onRequestSequenceAborted(requestMetadata) }
        }
    }

    /**
     * This uses the same fan-out as the metadata callbacks but passes only the Request.
     */
    override fun onAborted(request: Request) {
        snapshot.forEach { (listener, executor) ->
            executor.execute { listener.onAborted(request) }
        }
    }
}
