/*
 * Performs one of many small, unrelated actions on a single target object captured at
 * construction, with the integer type code choosing the action at run time. Each branch of run
 * casts target to the class that its code expects. A code and target that don't match therefore
 * fail with a ClassCastException when run is called, not when the object is built. Codes 0 through
 * 28 each have their own branch, and every other value falls through to the final branch. The two
 * secondary constructors fix the code at 23 or 27, and the extra argument each one takes is not
 * kept.
 */
package app.tasks

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.Log
import android.view.ViewGroup
import androidx.core.app.FrameMetricsAggregator
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.n_2
import app.bridge.AppLog
import app.bridge.ChannelHolder
import app.callbacks.CallbackTask
import app.collections.ImmutableMap
import app.coordination.CoordinatorWrapper
import app.dispatch.DispatchTask
import app.tasks2.PlatformViewHolder
import app.dispatch3.EventHolder
import app.dispatch3.ImageLoaderHolder
import app.frames.LazyFrameHolder
import app.futures.Completer
import app.jobs.JobWaiter
import app.main.MainThreadTask
import app.messaging.MessagingServiceDelegate
import app.queue.TaskQueue
import app.session.SessionTracker
import app.subscription.SubscriptionHolder
import app.sync.ClosableHolder
import app.sync.ConcurrentCoordinator
import app.sync.ImageRequest
import app.timing.TimeSource
import app.ui.ActionBarHelper
import app.ui.PendingRunnableHolder
import app.view.ViewRemover
import com.google.android.material.button.MaterialButton
import com.google.android.material.carousel.CarouselLayoutManager
import io.flutter.plugin.platform.p_2
import io.sentry.Sentry
import io.sentry.android.core.F_2
import io.sentry.android.core.G_2
import io.sentry.android.core.a0_2
import io.sentry.android.core.a_2
import io.sentry.android.core.i0_2
import io.sentry.android.core.i_2
import io.sentry.android.core.u
import share.plus.SharePlusState
import java.io.File
import java.util.ArrayDeque

/** Runs one of several small tasks, chosen by [type], against [target]. */
class SwitchRunnable(val type:Int,val target:Any?) : Runnable {

    override fun run() { when (type) {

25->{run{(target as i_2).h(true)}}
// Walks the activity list from the end so that removeAt(i) does not shift entries that are still
// to be visited.
24->{run{val store=((target as LazyFrameHolder).lazy.a() as FrameMetricsAggregator).a
val activities=store.activities
var i=activities.size-1
while(i>=0){val ref=activities[i]
val activity=ref.get()
if(ref.get()!=null){activity!!.window.removeOnFrameMetricsAvailableListener(store.listener)
activities.removeAt(i)}
i--}}}
23->{run{val timer=target as a_2
// uptimeMillis leaves out time spent in deep sleep, so this stamp can only be compared with other
// uptime readings.
timer.A0=SystemClock.uptimeMillis()
timer.B0.set(false)}}
22->{run{Sentry.f(target as File?)}}
21->{run{(target as p_2).d(false)}}

20->{run{val h=target as JobWaiter
// done is a one-element array so that the DispatchTask posted to the main thread can clear it
// while this thread polls it. Because each attempt sleeps 200 ms, 3000 attempts wait about ten
// minutes before the timeout is thrown.
try{val done=booleanArrayOf(true)
var timeout=3000
// Re-posts the check until the flag is cleared, giving up after 3000 attempts.
while(done[0]) {
    Handler(Looper.getMainLooper()).post(DispatchTask(3, h, done))
    timeout--
    if (timeout <= 0) { throw Exception("Timeout waiting for the job to finish") }
    if (done[0]) { Thread.sleep(200) }
}
} catch (e:Exception) {
    // Every failure, including the timeout, is passed to the main thread as DispatchTask code 4
    // together with the exception.
    Handler(Looper.getMainLooper()).post(DispatchTask(4, h, e))
}
// job is cleared on both the success path and the failure path.
h.job=null}}
19->{run{((target as ChannelHolder).completer as Completer).set(null)}}

18->{run{(target as PlatformViewHolder).release()}}


17->{run{val pendingVideoSetup =(target as EventHolder).pendingSetup
// Only a setup that is not cancelled is retried. The retry runs CallbackTask 23 once the
// recorder's ready future completes, on the recorder's own executor.
if(!pendingVideoSetup.cancelled){AppLog.log("Recorder","Retry setupVideo #${pendingVideoSetup.attempts}")
val config=pendingVideoSetup.config
val spec=pendingVideoSetup.spec
val owner=pendingVideoSetup.recorder
owner.readyFuture().addListener(CallbackTask(23,pendingVideoSetup,config,spec),owner.executor)}}}
16->{run{ val h = target as SubscriptionHolder

if (h.subscription != null) {
    h.detach()
    val cache = h.cache!!
    val ownCache = h.keys
    synchronized(cache.lock) {
        // When keys is null, every key in the cache is evicted. toList copies the keys so that
        // eviction never changes the collection being iterated.
        for (key in ownCache ?: cache.entries.keys.toList()) {
            if (key in cache.entries) {
                cache.evict(cache.entries[key]!!)
            }
        }
    }
}}}
15->{run{
val v = (target as ViewRemover).view
(v.parent as? ViewGroup)?.removeView(v)}}
14->{run{ActionBarHelper.runDeferred(target as ActionBarHelper)}}

13->{run{ val h = target as PendingRunnableHolder
val r = h.pending

// pending is cleared after it runs, so running this task a second time does nothing.
if (r != null) { r.run(); h.pending = null }}}
12->{run{(target as CarouselLayoutManager).m0()}}

11->{run{((target as SharePlusState).settings as ImmutableMap<*, *>?)?.values?.forEach { (it as ImageRequest).cancel() }}}

10->{run{ val x = target as CoordinatorWrapper

x.disposed = true
x.cleanup()}}

9->{run{ val tv = target as MaterialButton

MaterialButton.a(tv)}}

8->{run{(target as SessionTracker).flush()}}

7->{run{val data = ((target as ImageLoaderHolder).requests as ImmutableMap<*, *>?)
data?.values?.forEach { (it as ImageRequest).cancel() }}}
6->{run{val x = target as ConcurrentCoordinator
x.aborted = true
x.decrement()}}

5->{run{(target as ClosableHolder).close()}}
4->{run{(target as Completer).setException(Exception("Failed to snapshot: OpenGLRenderer not ready."))}}
3->{run{
val r = target as ProcessLifecycleOwner
val s = r.y0
// ON_PAUSE is sent only when Y is 0, and that path also sets Z. ON_STOP needs X to be 0 and Z to
// be set, so within one run it never comes before a pause sent in the same run.
if(r.Y==0){r.Z=true
s.e(n_2.ON_PAUSE)}
if(r.X==0 && r.Z){s.e(n_2.ON_STOP)
r.w0=true}
}}
2->{run{
val c = target as MessagingServiceDelegate
Log.w("FirebaseMessaging","Service took too long to process intent: "+c.intent.action+" finishing.")
c.result.complete(null)}}
1->{run{
val item = target as SharePlusState
val queue = item.settings as ArrayDeque<String>

// Joins every queued entry, each followed by mediator, and stores the result under item.target.
// For entries a and b with mediator "," the stored value is "a,b,".
synchronized(queue) {
    val editor = item.source.edit()
    val builder = StringBuilder()
    for (entry in queue) {
        builder.append(entry)
        builder.append(item.mediator)
    }
    editor.putString(item.target, builder.toString()).apply()
}}}
0->{run{val work=target as ScheduledWork
(work.scheduler as TaskQueue).schedule(MainThreadTask(13,work))}}
28->{run{
val sub = target as a0_2
val s = sub.x0
// The session ends only when y0 is set, but the replay controller and the continuous profiler are
// notified in either case.
if (sub.y0) s.endSession()
s.options.replayController.onAppSessionEnded()
s.options.continuousProfiler.close(false)}}
27->{run{
 val x = (target as F_2?)
 // A null observer is skipped.
 if (x!=null) ProcessLifecycleOwner.B0.y0.b(x)
}}
26->{run{(target as u).a(null,true)}}
else->{run{val handler=target as i0_2
// The lock is taken with a() and closed by use once i(true) returns or throws.
val lock=handler.K0
lock.a()
lock.use{handler.i(true)}}}
} }

    constructor(timer: a_2, source: TimeSource) : this(23, timer)

    constructor(owner: G_2, observer: F_2?) : this(27, observer)

}
