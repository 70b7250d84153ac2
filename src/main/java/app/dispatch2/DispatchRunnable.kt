/*
 * Runs one of many small tasks chosen by an integer kind, so that a single Runnable type can be
 * posted to handlers and executors for unrelated targets. The targets include text fields,
 * coroutine scopes, executors, audio receivers, bandwidth metering, camera sessions, activity
 * recreation, a serial task queue, a pending counter and constraint-tracking workers. run()
 * switches on kind and each branch casts target to the type it expects, so a mismatched pair fails
 * at run time. Some branches create further instances: kind 20 reschedules itself while its queue
 * has work, and the delegate-worker path attaches a kind 27 instance to cancel its
 * constraint-tracking job.
 */
package app.dispatch2

import app.bridge.TextCase
import app.bridge.MainThreadChecker
import app.bridge.AppLog
import app.camera.SessionCoordinator
import app.camera.CaptureStartedCallback
import app.camera.CameraStateMonitor
import app.player.PlayerCore
import app.player.ExternalMessage
import app.player.PlaybackFailure
import app.player.CameraOwner
import app.coroutines.TaskDispatcher
import app.coroutines.InitializationTask
import app.coroutines.HttpEngineAwareCurlCompat
import app.callbacks.CallbackRunnable
import app.delegates.DelegateHolder
import app.scopes.ScopeOwner
import app.scopes.ScopedController
import app.audio.MediaConstants
import app.audio.ReceiverRegistration
import app.audio.NoisyReceiver
import app.fenreno.ScannerSession
import app.overlay.OverlayController
import app.overlay.OverlayTask
import app.bandwidth.BandwidthListener
import app.analytics.CameraConfig
import app.analytics.AnalyticsEvent
import app.analytics.ListenerEvent
import app.recreate.RecreateSupport
import app.recreate.RecreationCallbacks
import app.lifecycle.LifecycleRunnable
import app.serial.SerialQueue
import app.audiosink.SinkMonitor
import app.audiosink.SinkFlags
import app.requests.RequestSession
import app.processing.CaptureProcessing
import app.engine.EngineTaskHolder
import app.flutter.CaptureController
import app.sync.PendingCounter
import app.executors.InlineExecutor
import app.work.JobLogger
import app.work.WorkerCreator
import app.work.FailureResult
import app.work.RetryResult
import app.work.futures.CancelledResult
import app.work.runtime.WorkRuntime
import app.work.config.WorkConstraintsTracker
import app.work.constraints.ConstraintsTrackerSupport
import app.work.listeners.ResultListener
import app.work.logging.ConstraintLog
import checksum.Logs
import checksum.NetworkTypeNotifier
import checksum.SessionUpdate
import checksum.HandlerWrapper
import checksum.AudioTrackReleaser
import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.SystemClock
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.util.Log
import androidx.work.CoroutineWorker
import androidx.work.impl.workers.ConstraintTrackingWorker
import com.google.android.material.textfield.TextInputLayout
import io.flutter.embedding.engine.FlutterJNI
import java.lang.reflect.Method
import java.util.Locale
import java.util.concurrent.ExecutorService
import java.util.concurrent.TimeUnit

/**
 * Runs one of several small tasks on [target], chosen by [kind].
 */
class DispatchRunnable constructor(
    @JvmField val kind: Int,
    @JvmField val target: Any?
) : Runnable {

    /**
     * The middle argument is discarded; only kind and target are kept.
     */
    constructor(kind: Int, ignored: Any?, target: Any?) : this(kind, target)

    /**
     * Always builds kind 16 for the player; the flag argument is not stored.
     */
    constructor(owner: PlayerCore, flag: Int) : this(16, owner)

    override fun run() {
        when (kind) {
            0 -> run_0()
            1 -> run_1()
            2 -> run_2()
            3 -> run_3()
            4 -> run_4()
            5 -> run_5()
            6 -> run_6()
            7 -> run_7()
            8 -> run_8()
            9 -> run_9()
            10 -> run_10()
            11 -> run_11()
            12 -> run_12()
            13 -> run_13()
            14 -> run_14()
            15 -> run_15()
            16 -> run_16()
            17 -> run_17()
            18 -> run_18()
            19 -> run_19()
            20 -> run_20()
            21 -> run_21()
            22 -> run_22()
            23 -> run_23()
            24 -> run_24()
            25 -> run_25()
            26 -> run_26()
            27 -> run_27()
            28 -> run_28()
            else -> run_default()
        }
    }

    private fun run_0() {
        (target as TextClearHolder).animateIcon(true)
    }

    private fun run_1() {
        val v = target as ClosableHolder
        // The popup's current showing state is copied both to the icon's checked state and to the
        // holder's own field, keeping the two in step.
        val prev = v.autoCompleteView.isPopupShowing
        v.setIconChecked(prev)
        v.popupShowing = prev
    }

    private fun run_2() {
        val res = target as TextInputLayout
        res.A0.requestLayout()
    }

    private fun run_3() {
        HttpEngineAwareCurlCompat.cancel((target as ScopeOwner).scope)
    }

    private fun run_4() {
        HttpEngineAwareCurlCompat.cancel((target as ScopedController).scope)
    }

    private fun run_5() {
        val worker = target as CoroutineWorker
        val cause = worker.y0.value
        // Cancels only when the value read is a CancelledResult; any other value leaves everything
        // as it is.
        if (cause is CancelledResult) {
            val future = worker.x0
            future.cancel(null)
        }
    }

    private fun run_6() {
        val services = target as ArrayList<*>
        // Every executor is told to stop before any is awaited, so they wind down in parallel;
        // with three executors the wait is at most about three seconds in total, not three seconds
        // each after staggered stops.
        for (svc in services) {
            (svc as ExecutorService).shutdownNow()
        }
        for (svc in services) {
            (svc as ExecutorService).awaitTermination(1L, TimeUnit.SECONDS)
        }
    }

    private fun run_7() {
        val svc = target as ExecutorService
        svc.shutdownNow()
        // Blocks the calling thread for up to one second; the termination result is not checked.
        svc.awaitTermination(1L, TimeUnit.SECONDS)
    }

    private fun run_8() {
        val b = target as ReceiverRegistration
        (b.context as Context).unregisterReceiver(b.receiver as NoisyReceiver)
    }

    private fun run_9() {
        val a = target as NoisyReceiver
        // Acts only while the receiver is still registered, so a callback arriving after
        // unregistration does not change playback.
        if (a.manager.receiverRegistered) {
            val n = a.listener
            n.player.updatePlayWhenReady(3, false)
        }
    }

    private fun run_10() {
        val plugin = target as ScannerSession
        plugin.pending = false
    }

    private fun run_11() {
        val overlay = target as OverlayController
        HttpEngineAwareCurlCompat.runBlockingTask(OverlayTask(overlay, null))
    }

    // Refreshes the bandwidth estimate after the network type changed.
    private fun run_12() {
        val p = target as NetworkTypeNotifier
        val obs = p.listenerRef.get() as BandwidthListener?
        if (obs != null) {
            val capabilities = p.observer.getNetworkType()
            val l = obs.meter
            synchronized(l) {
                val previous = l.networkType
                // Updates only when no type was known yet (0) or reset-on-change is enabled, and
                // then only if the type actually changed or no country is cached. For example,
                // going from 0 to 2 passes; going from 2 to 2 with a cached country does not.
                if ((previous == 0 || l.resetOnNetworkTypeChange) && (previous != capabilities || l.countryCode == null)) {
                    l.networkType = capabilities
                    // Types 0, 1 and 8 only record the new type; every other type also re-seeds
                    // the estimate and clears the sample window.
                    if (capabilities != 1 && capabilities != 0 && capabilities != 8) {
                        if (l.countryCode == null) {
                            val context = l.context
                            val tm = if (context != null) context.getSystemService("phone") as TelephonyManager? else null
                            val countryIso = tm?.networkCountryIso
                            // Prefers the network country reported by the telephony service and
                            // falls back to the default locale's country when that is null or
                            // empty.
                            l.countryCode = if (countryIso != null && !TextUtils.isEmpty(countryIso)) {
                                TextCase.normalize(countryIso)
                            } else {
                                TextCase.normalize(Locale.getDefault().country)
                            }
                        }
                        l.bitrateEstimate = l.initialBitrate(capabilities)

                        val monotonicTime = SystemClock.elapsedRealtime()

                        // The interval counts only while at least one stream is active; otherwise
                        // a zero interval is reported.
                        val interval = if (l.streamCount > 0) (monotonicTime - l.sampleStartTimeMs).toInt() else 0
                        // The partial sample is reported with the new initial estimate before the
                        // counters below are zeroed, so the bytes already counted are not silently
                        // dropped.
                        l.notifyBandwidthSample(interval, l.sampleBytes, l.bitrateEstimate)

                        l.sampleStartTimeMs = monotonicTime
                        l.sampleBytes = 0L
                        l.totalBytes = 0L
                        l.totalElapsedMs = 0L
                        // Resetting the window's order, index and weight together with clearing
                        // its samples leaves it in its initial empty state.
                        val s = l.sampleWindow
                        s.samples.clear()
                        s.sortOrder = -1
                        s.nextIndex = 0
                        s.totalWeight = 0
                    }
                }
            }
        }
    }

    private fun run_13() {
        val v = target as SessionCoordinator
        synchronized(v.lock) {
            // The pending session is cleared before it is started and both steps happen under the
            // lock, so a given pending session is started at most once.
            v.readyFuture = null
            val pending = v.pendingSession
            if (pending != null) {
                v.pendingSession = null
                v.startSession(pending)
            }
        }
    }

    private fun run_14() {
        (target as CameraStateMonitor).update()
    }

    private fun run_15() {
        val owner = target as CameraOwner
        val c = owner.sessionState
        val generated = MediaConstants.getAudioManager(owner.context).generateAudioSessionId()
        // A generated id of -1 is stored as 0.
        val audioSessionId: Int = if (generated == -1) 0 else generated
        c.audioSessionId = audioSessionId
        val message = SessionUpdate(c, audioSessionId, 0)
        val handlerChecker = c.handlerWrapper as HandlerWrapper
        val h = handlerChecker.handler
        // The update is posted only while the handler's looper thread is alive, so nothing is
        // queued to a looper that has stopped.
        if (h.looper.thread.isAlive) {
            handlerChecker.post(message)
        }
    }

    private fun run_16() {
        val config = (target as PlayerCore).analytics
        config.sendEvent(config.currentEventTime(), 1034, AnalyticsEvent(7))
    }

    private fun run_17() {
        deliverMessage()
    }

    private fun run_18() {
        val activity = target as Activity
        // A finishing activity is left alone.
        if (activity.isFinishing) return

        val handler = RecreateSupport.mainHandler
        val method = RecreateSupport.relaunchMethod
        // From API 28 the platform recreate is used directly.
        if (android.os.Build.VERSION.SDK_INT >= 28) {
            activity.recreate()
            return
        }

        val isOreoOMR1 = android.os.Build.VERSION.SDK_INT == 26 || android.os.Build.VERSION.SDK_INT == 27
        // The reflective path needs at least one stop method, and on API 26 and 27 it also needs
        // the relaunch method; if any of these is missing or the helper returns false, a plain
        // recreate follows.
        if ((!isOreoOMR1 || method != null) && (RecreateSupport.stopActivityLegacyMethod != null || RecreateSupport.stopActivityMethod != null)) {
            if (recreateOrFallback(activity, android.os.Build.VERSION.SDK_INT, handler, method)) {
                return
            }
        }
        activity.recreate()
    }

    private fun run_19() {
        val config = target as CameraConfig
        config.sendEvent(config.currentEventTime(), 1028, AnalyticsEvent(15))
        val starter = config.listeners
        starter.release()
    }

    private fun run_20() {
        val serial = (target as SerialQueue)
        val executor = serial.executor
        val queue = serial.queue
        val scheduled = serial.scheduled
        // The flag lets only one drain step run at a time; a caller that loses the race returns at
        // once, and the running step reschedules whatever it leaves behind.
        if (scheduled.compareAndSet(false, true)) {
            try {
                // Exactly one task is taken per execution, so long queues are drained by a chain
                // of resubmissions.
                val task = queue.poll() as Runnable?
                task?.run()
            } finally {
                // Clearing the flag in finally means a task that throws still releases the queue,
                // and the check below then schedules the next task.
                scheduled.set(false)
                if (!queue.isEmpty()) {
                    executor.execute(DispatchRunnable(20, serial))
                }
            }
        }
    }

    private fun run_21() {
        val releaser = target as AudioTrackReleaser
        releaser.send(-1, ListenerEvent(9))
    }

    private fun run_22() {
        val k = target as SinkMonitor
        // Once elapsed reaches 300000 a reset is flagged and the count restarts from zero; below
        // that nothing happens.
        if (k.elapsed >= 300000L) {
            (k.owner.value as SinkFlags).resetRequested = true
            k.elapsed = 0L
        }
    }

    private fun run_23() {
        val session = (((target as CaptureStartedCallback).requestHolder as RequestSession).request) as CaptureProcessing?
        session?.let {
            AppLog.log("ProcessingRequest", "onCaptureStarted: request ID = ${it.requestId}")
            val state = it.progress
            // The main-thread check runs before the progress state is read or changed.
            MainThreadChecker.check()
            // An aborted or already started request is not marked again.
            if (!state.aborted && !state.started) {
                state.started = true
            }
        }
    }

    private fun run_24() {
        // Nothing to do for this kind.
    }

    private fun run_25() {
        (((target as EngineTaskHolder).controller as CaptureController).flutterJni as FlutterJNI).prefetchDefaultFontManager()
    }

    private fun run_26() {
        delegateWork()
    }

    private fun run_27() {
        (target as InitializationTask).cancel(null)
    }

    private fun run_28() {
        (target as DelegateHolder).process()
    }

    private fun run_default() {
        val counter = target as PendingCounter
        // Every decrement happens under the lock, and once the counter is released further runs
        // change nothing.
        synchronized(counter.lock) {
            if (!counter.released) {
                val remaining = counter.pendingCount - 1L
                counter.pendingCount = remaining
                // Example: with a count of 1 the next run gives 0 and completes; a further run
                // gives -1 and records an IllegalStateException instead. The inner synchronized
                // block re-enters the lock already held.
                if (remaining <= 0L) {
                    if (remaining < 0L) {
                        val error = IllegalStateException()
                        synchronized(counter.lock) {
                            counter.error = error
                        }
                    } else {
                        counter.complete()
                    }
                }
            }
        }
    }

    // ------------------------------------------------------------------
    // Helper bodies
    // ------------------------------------------------------------------

    // Returns false when the activity could not be recreated this way.
    private fun recreateOrFallback(
        activity: Activity,
        sdkInt: Int,
        handler: Handler,
        method: Method?
    ): Boolean {
        try {
            // Either reflective read returning null ends the helper with false, before any
            // callbacks are registered.
            val intent = RecreateSupport.tokenField.get(activity) ?: return false
            val pendingResultData = RecreateSupport.activityThreadField.get(activity) ?: return false

            val application = activity.application
            val lifecycleCallbacks = RecreationCallbacks(activity)
            // The callbacks are registered before the recreate call, and a CallbackRunnable is
            // posted to the handler with the value read first.
            application.registerActivityLifecycleCallbacks(lifecycleCallbacks)
            handler.post(CallbackRunnable(4, lifecycleCallbacks, intent))
            try {
                if (sdkInt == 26 || sdkInt == 27) {
                    // On API 26 and 27 the relaunch method is called reflectively with fixed
                    // arguments; the caller has already ensured the method is non-null on those
                    // versions.
                    method!!.invoke(pendingResultData, intent, null, null, 0, false, null, null, false, false)
                } else {
                    activity.recreate()
                }
            } catch (e: Throwable) {
                // The same LifecycleRunnable is posted on the failure path before rethrowing; the
                // outer catch then turns the error into false, so the caller falls back to
                // recreate.
                handler.post(LifecycleRunnable(4, application, lifecycleCallbacks))
                throw e
            }

            handler.post(LifecycleRunnable(4, application, lifecycleCallbacks))
            return true
        } catch (e: Throwable) {
            return false
        }
    }

    private fun deliverMessage() {
        val message = target as ExternalMessage
        try {
            synchronized(message) {}
            try {
                message.recipient.handleMessage(message.messageType, message.payload)
            } finally {
                // The message is marked processed in finally, so it is marked even when the
                // recipient throws.
                message.markAsProcessed(true)
            }
        } catch (e: PlaybackFailure) {
            Logs.report("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e)
            // A PlaybackFailure is logged and then rethrown wrapped in a RuntimeException on this
            // thread.
            throw RuntimeException(e)
        }
    }

    private fun delegateWork() {
        val worker = target as ConstraintTrackingWorker
        // Returns at once if the worker's result is already a CancelledResult, before any delegate
        // is created.
        if (worker.A0.value is CancelledResult) return

        // The delegate class name is read from the worker's input data under a fixed key; a
        // missing, non-string or empty value ends the work with FailureResult.
        val className = worker.Y.b.a.get("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME") as? String
        val log = JobLogger.get()
        if (className == null || className.isEmpty()) {
            log.error(ConstraintLog.TAG, "No worker to delegate to.")
            val future = worker.A0
            future.set(FailureResult())
            return
        }

        worker.B0 = WorkerCreator.create(worker.X, className, worker.x0)

        val delegate = worker.B0
        // Creation may yield null, for example when the class cannot be built; that also ends with
        // FailureResult.
        if (delegate == null) {
            log.debug(ConstraintLog.TAG, "No worker to delegate to.")
            val future = worker.A0
            future.set(FailureResult())
            return
        }

        val workManager = WorkRuntime.getInstance(worker.X)
        val spec = workManager.database.workSpecDao().getWorkSpec(worker.Y.a.toString())
        // Without a stored work spec for this worker's id the constraints cannot be checked, so
        // the work fails.
        if (spec == null) {
            val future = worker.A0
            future.set(FailureResult())
            return
        }

        val tracker = WorkConstraintsTracker(workManager.trackers)
        val dispatcher = workManager.taskExecutor.dispatcher as TaskDispatcher
        val job = ConstraintsTrackerSupport.trackConstraints(tracker, spec, dispatcher, worker)
        val future = worker.A0
        // The kind 27 runnable is attached as a listener, so the constraint-tracking job is
        // cancelled whenever the worker's future completes, whatever the outcome.
        future.addListener(DispatchRunnable(27, job), InlineExecutor(1))

        // Unmet constraints give a RetryResult and the delegate is never started.
        if (!tracker.checkConstraints(spec)) {
            log.debug(ConstraintLog.TAG, "Constraints not met for delegate $className. Requesting retry.")
            future.set(RetryResult())
            return
        }

        log.debug(ConstraintLog.TAG, "Constraints met for delegate $className")
        try {
            val ld = worker.B0!!
            val inner = ld.startWork()
            // The delegate's own future is forwarded through ResultListener on the executor read
            // from the worker.
            inner.addListener(ResultListener(29, worker, inner), worker.Y.c)
        } catch (throwable: Throwable) {
            val tag = ConstraintLog.TAG
            val msg = "Delegated worker $className threw exception in startWork."
            // The stack trace is written only when the logger's level is at or below DEBUG.
            if (log.level <= Log.DEBUG) {
                android.util.Log.d(tag, msg, throwable)
            }
            synchronized(worker.y0) {
                // Under the lock the boolean flag read here decides the outcome: when it is set
                // the work is retried, otherwise it fails.
                if (worker.z0) {
                    log.debug(tag, "Constraints were unmet, Retrying.")
                    val f = worker.A0
                    f.set(RetryResult())
                } else {
                    val f = worker.A0
                    f.set(FailureResult())
                }
            }
        }
    }
}
