/*
 * Puts several one-argument callbacks into one function object. kind picks the branch, and first
 * and second carry the values that branch casts and uses. Each branch returns Unit, and an
 * argument or value of the wrong type fails at its cast.
 */
package app.replay.capture

import D0.CancellationCallback
import D0.Completer
import F5.BridgeUtils
import P9.ValueProvider
import R9.MessageQueue
import R9.PendingState
import R9.Sink
import X7.MethodCall2
import io.sentry.android.replay.capture.h_2
import io.sentry.android.replay.capture.k
import io.sentry.android.replay.capture.m_2
import io.sentry.android.replay.capture.o_2
import io.sentry.util.a_2
import l1.UpdateMessage
import java.io.File
import java.util.Date
import java.util.concurrent.CancellationException

// One function object for several callbacks; `kind` selects the behaviour.
class SegmentLambda(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
) : (Any?) -> Any {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any {
        return when (kind) {
            0 -> {
                val error = arg as Throwable?
                val completer = first as Completer
                // A null argument means success, and the value is taken from the ValueProvider in
                // second. A CancellationException cancels the completer instead of failing it.
                if (error != null) {
                    if (error is CancellationException) {
                        completer.setCancelled()
                    } else {
                        completer.setException(error)
                    }
                } else {
                    completer.set((second as ValueProvider).getCompleted())
                }
                Unit
            }
            1 -> {
                val segment = arg as m_2
                val strategy = first as h_2
                val buffered = strategy.z
                val scopes = strategy.x
                // Send buffered segments first, oldest first.
                var pending = (if (buffered.isEmpty()) null else buffered.removeAt(0)) as k?
                while (pending != null) {
                    // Each entry is removed before it is sent, and a 100 ms pause follows every
                    // send. So three buffered entries delay the current segment by about 300 ms.
                    k.a(pending, scopes)
                    pending = (if (buffered.isEmpty()) null else buffered.removeAt(0)) as k?
                    Thread.sleep(100L)
                }
                // Only a k segment is sent and has its timestamp passed to the callback in second.
                // Any other m_2 goes no further here.
                if (segment is k) {
                    k.a(segment, scopes)
                    val onSent = second as Function1<Date, Any?>
                    val timestamp: Date = segment.a.timestamp
                    onSent.invoke(timestamp)
                }
                Unit
            }
            2 -> {
                val segment = arg as m_2
                val strategy = first as o_2
                if (segment is k) {
                    k.a(segment, strategy.x)
                }
                // Runs for every segment, k or not, and is followed by a_2.g on the File in
                // second.
                strategy.f(-1)
                a_2.g(second as File)
                Unit
            }
            3 -> {
                // A null argument never equals the file name, so nothing is offered.
                if ((arg as String?) == (first as File).name) {
                    BridgeUtils.offer(second as Sink, Unit)
                }
                Unit
            }
            else -> {
                val error = arg as Throwable?
                (first as CancellationCallback).invoke(error)
                val queue = (second as MethodCall2).third as MessageQueue
                queue.close(error, false)
                // Fail every update still waiting in the queue.
                do {
                    var message = queue.tryReceive()
                    // A PendingState result is treated like an empty queue and ends the loop. Each
                    // UpdateMessage fails with error, or with a new CancellationException when
                    // error is null.
                    if (message is PendingState) {
                        message = null
                    }
                    var handled: Unit? = null
                    if (message != null) {
                        val update = message as UpdateMessage
                        update.ack.completeExceptionally(
                            error ?: CancellationException("DataStore scope was cancelled before updateData could complete")
                        )
                        handled = Unit
                    }
                } while (handled != null)
                Unit
            }
        }
    }
}
