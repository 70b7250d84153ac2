/*
 * A Flow whose collect behaviour depends on kind. Kind 0 combines an array of flows inside a
 * coroutineScope, using firstUnmatched as the transform and a DeferredFactory for the state array.
 * Kind 1 runs a suspending block against a CollectScope bound to the collector. Any other kind
 * forwards a ChannelFlow through a CollectorAdapter.
 */
package app.work.constraints

import app.collect.CollectorAdapter
import app.flow.ChannelFlow
import app.flow.Flow
import app.flow.FlowCollector
import app.flow.internal.CollectScope
import app.flow.internal.combineInternal
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.coroutineScope

class SuspendingBlockRunner(private val kind: Int, private val payload: Any) : Flow<Any?> {
    constructor(function: suspend CollectScope<Any?>.() -> Unit) : this(1, function)

    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (kind) {
            0 -> {
                val flows = payload as Array<Flow<Any>>
                val arrayFactory = DeferredFactory(0, flows)
                coroutineScope {
                    combineInternal(flows, arrayFactory, ::firstUnmatched, collector)
                }
            }
            1 -> {
                val scope = CollectScope(collector, coroutineContext)
                try {
                    val block = payload as suspend CollectScope<Any?>.() -> Unit
                    (scope as CollectScope<Any?>).block()
                } finally {
                    // Releasing in finally frees the scope even when the block throws or is
                    // cancelled.
                    scope.release()
                }
            }
            else -> (payload as ChannelFlow<Any>).collect(CollectorAdapter(collector, 1))
        }
    }
}
