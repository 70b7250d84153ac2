/*
 * Starts tracking the constraints that apply to a spec. It builds a scope from the dispatcher plus
 * a new job, keeps only the holder's delegate constraints that apply, and combines their tracking
 * flows into one. Combined values are collected into a ConstraintSink that carries the listener
 * and spec. The returned task is the job behind that scope.
 */
package app.work.constraints

import app.coroutine.CoroutineLauncher
import app.coroutine.InitializationTask
import app.coroutine.TaskDispatcher
import app.dispatch.ClosableHolder
import app.flow.FlowBuilders
import app.shared.ConstraintSink
import app.util.CoroutineContextUtils
import app.work.JobLogger
import app.work.config.ConfigHolder

@JvmField
val TAG: String = JobLogger.tagWithPrefix("WorkConstraintsTracker")

fun ConfigHolder.trackConstraints(spec: ClosableHolder, dispatcher: TaskDispatcher, listener: ConstraintListener): InitializationTask {
    val tracker = this
    val job = CoroutineLauncher.createJob()
    val scope = CoroutineLauncher.scopeOf(CoroutineContextUtils.plus(dispatcher, job))
    CoroutineLauncher.launch(scope) {
        val constraintList = tracker.delegate.filter { it.appliesTo(spec) }
        val flows = constraintList.map { it.trackConstraint() }
        val arrayFlow = flows.toTypedArray()
        // Kind 0 combines the flow array and emits the first value that is not Unset.
        val combined = FlowBuilders.wrap(SuspendingBlockRunner(0, arrayFlow))
        combined.collect(ConstraintSink(2, listener, spec))
    }
    return job
}
