/*
 * Runs one of many small deferred actions, chosen by the integer kind given at construction, with
 * first and second as two untyped arguments that each branch casts to the types it expects. run()
 * switches on kind, and any kind outside 0 to 28 falls to the last branch, which treats the pair
 * as a camera request processor and request. A wrong argument type for a kind fails only when
 * run() executes, with a ClassCastException. Kinds 21 and 23 build new instances of kinds 22 and
 * 24 and start them on fresh named threads, and kind 26 hands off to shutdownCamera.
 */
package app.dispatch

import android.content.Context
import android.content.IntentFilter
import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraCaptureSession
import android.media.AudioManager
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.os.Build
import android.os.PowerManager
import android.telephony.TelephonyManager
import android.util.Log
import android.view.Surface
import android.view.View
import app.audio.AudioManagerHolder
import app.backend.CameraBackend
import app.bridge.OrientationNames
import app.camera.CameraHost
import app.camera.CameraObserver
import app.camera.CameraRequest
import app.camera.CameraRequestProcessor
import app.camera.CameraThreadPool
import app.camera.ReleasableResource
import app.capture.CaptureObservable
import app.channel.ChannelSink
import app.concurrent.CancellationMarker
import app.coroutine.CoroutineLauncher
import app.coroutine.LiveCoroutineScope
import app.coroutine.TaskHandle
import app.coroutine.TaskHandleImpl
import app.events.EventGraph
import app.events.EventNode
import app.dispatch3.MultiDispatcher
import app.future.FutureCompleter
import app.interop.AvailabilityTracker
import app.interop.CaptureCallbackAdapter
import app.lazy.LazyValue
import app.fenreno.AlreadyStarted
import app.fenreno.CameraError
import app.fenreno.FenreNoHandler
import app.fenreno.NoCamera
import app.observer.StateObserver
import app.orientation.DeviceOrientation
import app.player.CommandsManager
import app.player.ConditionSignal
import app.player.DisplayInfoCallback
import app.player.ListenerDispatcher
import app.player.LockManagerHolder
import app.player.NetworkTypeMonitor
import app.player.StateChangeEvent
import app.plugin.CaptureJobHandle
import app.presence.PipePresenceSource
import app.priority.EventPriority
import app.receiver.DispatchingReceiver
import app.scanner.ScannerStartParameters
import app.session.SessionController
import app.state.StateTransform
import app.support.EventData
import app.support.MosaicStatus
import app.support.WakeLockHolder
import app.support.WifiLockHolder
import app.telemetry.TelemetryUploader
import app.transport.DeliveryRuntime
import app.view.ViewTagger
import app.work.CaptureScheduler
import app.work.RunEntry
import app.work.StackFrame
import app.work.WorkToken
import app.workstop.StopWorkScheduler
import com.google.common.util.concurrent.ListenableFuture
import io.flutter.plugin.common.a_2
import io.sentry.internal.debugmeta.b_2
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref

/**
 * kind selects the branch in run(), and first and second must match the casts in that branch.
 * second may be null where the branch casts it to a nullable type, as in kinds 11, 13, 14 and 27,
 * or passes it on unchanged, as in kind 10.
 */
class DispatchRunnable(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : Runnable {

    /**
     * Tears down a camera host in a fixed order and completes the completer with null at the end,
     * unless an earlier step throws.
     */
    private fun shutdownCamera() {
        val cameraHost = first as CameraHost
        val completer = second as FutureCompleter
        val backend: CameraBackend = cameraHost.backend
        // getAndSet(true) returns false only for the first caller, so the backend teardown below
        // runs at most once per backend. A repeated shutdown skips straight to stopping the
        // scheduler thread and completing.
        if (!(backend.closed as AtomicBoolean).getAndSet(true)) {
            val availabilityTracker = backend.availabilityTracker as AvailabilityTracker
            // active is cleared before the lock is taken; current, count and pending are then
            // reset together under the tracker lock, so code holding that lock never sees a
            // partial reset.
            availabilityTracker.active = false
            synchronized(availabilityTracker.lock) {
                availabilityTracker.current = null
                availabilityTracker.count = 0
                availabilityTracker.pending.clear()
            }
            val presenceSource = backend.presenceSource as PipePresenceSource
            Log.i("PipePresenceSrc", "Stopping camera ID flow collection.")
            // compareAndSet(true, false) lets only one caller cancel the collect job; if
            // collection was not running, the job field is left untouched. The log line above is
            // written in both cases.
            if ((presenceSource.collecting as AtomicBoolean).compareAndSet(true, false)) {
                val collectJob: TaskHandle? = presenceSource.collectJob as TaskHandleImpl?
                collectJob?.cancel(null)
                // The field is cleared after cancelling, so the source keeps no reference to the
                // cancelled job.
                presenceSource.collectJob = null
            }
            // The graph is closed only if the lazy value was already built, so shutdown never
            // creates a graph just to close it.
            val graph = backend.graph as LazyValue<*>
            if (graph.isInitialized()) {
                val eventGraph = graph.getValue() as EventGraph
                synchronized(eventGraph.lock) {
                    // check throws IllegalStateException if the graph is already marked closed,
                    // and then the completer is never completed. The session is stopped before
                    // closed is set, both under the graph lock.
                    check(!eventGraph.closed)
                    (eventGraph.session.controller.get() as SessionController).stop()
                    eventGraph.closed = true
                }
            }
        }
        // This part runs on every call, not only the first. The pool is shut down only when the
        // executor is a CameraThreadPool that is not yet shut down, checked under its lock.
        val schedulerThread = cameraHost.schedulerThread
        if (schedulerThread != null) {
            val executor = cameraHost.cameraExecutor
            if (executor is CameraThreadPool) {
                synchronized(executor.lock) {
                    if (!executor.threadPool.isShutdown) {
                        executor.threadPool.shutdown()
                    }
                }
            }
            // The thread is quit only after the pool has been told to shut down.
            schedulerThread.quit()
        }
        completer.complete(null)
    }

    override fun run() {
        when (kind) {
            // Reports the capture sequence on the given session as aborted, passing -1 as the
            // sequence id.
            0 -> {
                (first as CaptureCallbackAdapter).callback.onCaptureSequenceAborted(
                    second as CameraCaptureSession,
                    -1
                )
            }

            1 -> {
                (first as MultiDispatcher).dispatch(
                    second as EventNode
                )
            }

            // The Surface is released first, then the SurfaceTexture; neither is usable
            // afterwards.
            2 -> {
                (first as Surface).release()
                (second as SurfaceTexture).release()
            }

            3 -> {
                val controller = first as Controller
                val runnable = second as Runnable
                // The flag is set for exactly the span of runnable.run() and removed in the
                // finally block, so it never stays set after the runnable returns or throws. An
                // exception from the runnable still propagates.
                val runningFlag = controller.runningFlag
                runningFlag.set(true)
                try {
                    runnable.run()
                } finally {
                    runningFlag.remove()
                }
            }

            4 -> {
                val telemetryUploader = first as TelemetryUploader
                val latch = second as CountDownLatch
                try {
                    val transport = telemetryUploader.transport
                    val priority = EventPriority.HIGHEST
                    // The transport's context is re-wrapped at HIGHEST priority and uploaded with
                    // 1 as the second argument.
                    val priorityEvent = transport.context.withPriority(
                        priority
                    )
                    DeliveryRuntime
                        .getInstance()
                        .uploader
                        .upload(priorityEvent, 1)
                } catch (e: Exception) {
                    // upload failures are ignored; the latch is released either way
                }
                // countDown sits after the try/catch, so a thread waiting on the latch is released
                // whether the upload succeeded or threw an Exception.
                latch.countDown()
            }

            5 -> {
                // Each ref's element may be null, since it is cast to a nullable scope, and
                // dispose is called for both refs in turn.
                CoroutineLauncher.dispose((first as Ref.ObjectRef<*>).element as LiveCoroutineScope?)
                CoroutineLauncher.dispose((second as Ref.ObjectRef<*>).element as LiveCoroutineScope?)
            }

            6 -> {
                val scheduler = first as CaptureScheduler
                val eventData = second as EventData
                // Listeners are called in list order while the scheduler lock is held, each with
                // false as the second argument. A listener that throws stops the ones after it.
                synchronized(scheduler.lock) {
                    for (frame in scheduler.executionListeners as ArrayList<StackFrame>) {
                        frame.onExecuted(eventData, false)
                    }
                }
            }

            7 -> {
                // The second future is cancelled, with interruption allowed, only when the entry's
                // result holds a CancellationMarker; otherwise nothing happens.
                if ((first as RunEntry).resultFuture.value is CancellationMarker) {
                    (second as ListenableFuture<*>).cancel(true)
                }
            }

            8 -> {
                val context = first as Context
                val conditionSignal = second as ConditionSignal
                // The holder is filled before conditionSignal.open() is called, and it stores null
                // if the service lookup returned null.
                AudioManagerHolder.audioManager =
                    context.getSystemService(Context.AUDIO_SERVICE) as AudioManager?
                conditionSignal.open()
            }

            9 -> {
                val stopWorkScheduler = first as StopWorkScheduler
                val token = second as WorkToken
                (stopWorkScheduler.launcher as b_2).r(token, 3)
            }

            // second is sent unchanged as a success event; if no event sink is set, nothing is
            // sent.
            10 -> {
                (((first as MosaicStatus).eventSink) as ChannelSink?)?.success(second)
            }

            // Sends an error with a fixed code, second as the message (possibly null) and no
            // details; skipped when the sink is null.
            11 -> {
                (((first as MosaicStatus).eventSink) as ChannelSink?)?.error(
                    "MOBILE_SCANNER_BARCODE_ERROR",
                    second as String?,
                    null
                )
            }

            12 -> {
                val captureJobHandle = first as CaptureJobHandle
                // The orientation is turned into its serialized name before sending; without a
                // sink nothing is sent.
                val orientation = second as DeviceOrientation
                (captureJobHandle.eventSink as ChannelSink?)?.success(
                    OrientationNames.serialize(orientation)
                )
            }

            13 -> {
                // Passes a map with name "barcode" and the list (possibly null) as data to b, then
                // clears autoStopEventSink. A second call for the same handler therefore finds the
                // sink null and does nothing.
                with(first as FenreNoHandler) {
                    autoStopEventSink?.b(
                        mapOf(
                            "name" to "barcode",
                            "data" to (second as List<*>?)
                        )
                    )
                    autoStopEventSink = null
                }
            }

            14 -> {
                with(first as FenreNoHandler) {
                    // Same pattern as kind 13 with c, a fixed code and second as the message. The
                    // sink is cleared whether or not it was set.
                    autoStopEventSink?.c(
                        "MOBILE_SCANNER_BARCODE_ERROR",
                        second as String?,
                        null
                    )
                    autoStopEventSink = null
                }
            }

            15 -> {
                val result = first as a_2
                val parameters = second as ScannerStartParameters
                // Width and height are grouped under a nested size map; every other parameter is a
                // top-level key. The whole map goes to b on result.
                result.b(
                    mapOf(
                        "textureId" to parameters.textureId,
                        "size" to mapOf(
                            "width" to parameters.width,
                            "height" to parameters.height
                        ),
                        "naturalDeviceOrientation" to parameters.naturalDeviceOrientation,
                        "handlesCropAndRotation" to parameters.handlesCropAndRotation,
                        "sensorOrientation" to parameters.sensorOrientation,
                        "currentTorchState" to parameters.currentTorchState,
                        "numberOfCameras" to parameters.numberOfCameras,
                        "cameraDirection" to parameters.cameraDirection
                    )
                )
            }

            16 -> {
                val ex = first as Exception
                val result = second as a_2
                // The is checks run in order and choose a fixed code and message passed to c. Any
                // other exception gets the generic code, and the exception's own message is never
                // passed on.
                when (ex) {
                    is AlreadyStarted -> {
                        result.c(
                            "MOBILE_SCANNER_ALREADY_STARTED_ERROR",
                            "The scanner was already started.",
                            null
                        )
                    }

                    is CameraError -> {
                        result.c(
                            "MOBILE_SCANNER_CAMERA_ERROR",
                            "An error occurred when opening the camera.",
                            null
                        )
                    }

                    is NoCamera -> {
                        result.c(
                            "MOBILE_SCANNER_NO_CAMERA_ERROR",
                            "No cameras available.",
                            null
                        )
                    }

                    else -> {
                        result
                            .c(
                                "MOBILE_SCANNER_GENERIC_ERROR",
                                "An unknown error occurred.",
                                null
                            )
                    }
                }
            }

            17 -> {
                val viewTagger = first as ViewTagger
                val items = second as Array<View>

                // A key equal to View.NO_ID turns off its loop. With startTagKey set, each view
                // gets its own System.nanoTime() reading, so the values rise slightly across the
                // array. With stopTagKey set, that tag is cleared to null on every view.
                viewTagger.apply {
                    if (startTagKey != View.NO_ID) {
                        items.forEach {
                            it.setTag(startTagKey, System.nanoTime())
                        }
                    }

                    if (stopTagKey != View.NO_ID) {
                        items.forEach {
                            it.setTag(stopTagKey, null)
                        }
                    }
                }
            }

            18 -> {
                val commandsManager = first as CommandsManager
                // The transform is applied to the current player value, and the result replaces it
                // before the event is built, so the event carries the new state.
                val newState = (second as StateTransform)
                    .apply(commandsManager.player)
                commandsManager.player = newState
                val stateChangeEvent = StateChangeEvent(
                    commandsManager,
                    newState,
                    1
                )
                val listeners = commandsManager.listeners as ListenerDispatcher
                // The event is posted only while the handler's looper thread is alive. Otherwise
                // it is dropped, but the state change above stays in effect.
                if (listeners.handler.looper.thread.isAlive)
                    listeners.post(stateChangeEvent)
            }

            19 -> {
                val networkTypeMonitor = first as NetworkTypeMonitor
                val context = second as Context
                // Every call registers a new receiver, built with 1 and the monitor, for
                // connectivity changes.
                val filter = IntentFilter()
                filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
                context.registerReceiver(DispatchingReceiver(1, networkTypeMonitor), filter)
            }

            // Turns the active network into an int code. It is 0 for a missing service, a denied
            // lookup, or NR below SDK 29, and 1 for no connected network. Wi-Fi and IWLAN give 2,
            // GPRS and EDGE 3, and the listed UMTS, CDMA, EVDO and HSPA-family subtypes 4. WiMAX
            // and LTE give 5, any other mobile subtype 6, Ethernet 7, any other type 8, and NR on
            // SDK 29 or above 9.
            20 -> {
                val receiver = first as DispatchingReceiver
                val context = second as Context
                val networkTypeMonitor = receiver.target as NetworkTypeMonitor
                val systemService =
                    context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
                val networkState = run detect@{
                    if (systemService == null) {
                        return@detect 0
                    }
                    val networkInfo = try {
                        systemService.activeNetworkInfo
                    } catch (e: SecurityException) {
                        return@detect 0
                    }
                    if (networkInfo == null || !networkInfo.isConnected) {
                        return@detect 1
                    }
                    when (networkInfo.type) {
                        // mobile connections are classified by their subtype below
                        ConnectivityManager.TYPE_MOBILE,
                        ConnectivityManager.TYPE_MOBILE_DUN,
                        ConnectivityManager.TYPE_MOBILE_HIPRI -> Unit

                        // Every non-mobile type returns from the block at this point, so the
                        // subtype check below only decides codes for the three mobile types.
                        ConnectivityManager.TYPE_WIFI -> return@detect 2
                        ConnectivityManager.TYPE_WIMAX -> return@detect 5
                        ConnectivityManager.TYPE_ETHERNET -> return@detect 7
                        else -> return@detect 8
                    }
                    when (networkInfo.subtype) {
                        TelephonyManager.NETWORK_TYPE_GPRS,
                        TelephonyManager.NETWORK_TYPE_EDGE
                            -> 3

                        TelephonyManager.NETWORK_TYPE_UMTS,
                        TelephonyManager.NETWORK_TYPE_CDMA,
                        TelephonyManager.NETWORK_TYPE_EVDO_0,
                        TelephonyManager.NETWORK_TYPE_EVDO_A,
                        TelephonyManager.NETWORK_TYPE_1xRTT,
                        TelephonyManager.NETWORK_TYPE_HSDPA,
                        TelephonyManager.NETWORK_TYPE_HSUPA,
                        TelephonyManager.NETWORK_TYPE_HSPA,
                        TelephonyManager.NETWORK_TYPE_IDEN,
                        TelephonyManager.NETWORK_TYPE_EVDO_B,
                        TelephonyManager.NETWORK_TYPE_EHRPD,
                        TelephonyManager.NETWORK_TYPE_HSPAP,
                        TelephonyManager.NETWORK_TYPE_TD_SCDMA
                            -> 4

                        TelephonyManager.NETWORK_TYPE_LTE
                            -> 5

                        TelephonyManager.NETWORK_TYPE_IWLAN
                            -> 2

                        TelephonyManager.NETWORK_TYPE_NR
                            -> if (Build.VERSION.SDK_INT >= 29) {
                                9
                            } else {
                                0
                            }

                        else -> 6
                    }
                }
                // Only code 5 on SDK 31 or above takes this path. A DisplayInfoCallback for the
                // monitor is registered on the monitor's executor and then unregistered straight
                // away. When both calls succeed, updateNetworkType is not called from this branch.
                if (Build.VERSION.SDK_INT >= 31 && networkState == 5) {
                    try {
                        val telMgr = context.getSystemService(
                            Context.TELEPHONY_SERVICE
                        ) as TelephonyManager
                        val monitor = DisplayInfoCallback(networkTypeMonitor)
                        telMgr.registerTelephonyCallback(networkTypeMonitor.executor as Executor, monitor)
                        telMgr.unregisterTelephonyCallback(monitor)
                    } catch (e: RuntimeException) {
                        // If either telephony call throws a RuntimeException, the monitor gets 5
                        // directly.
                        networkTypeMonitor.updateNetworkType(5)
                    }
                } else {
                    // All other codes, including 5 on SDK levels below 31, are reported unchanged.
                    networkTypeMonitor.updateNetworkType(networkState)
                }
            }

            21 -> {
                val lockOwner = first as LockManagerHolder
                val shouldAcquireWakeLock = second as AtomicBoolean
                val wakeLockManager = lockOwner.manager as WakeLockHolder

                // When the flag is true, a new thread runs kind 22 with the same manager and flag;
                // when it is false, nothing happens. The flag is read again on that thread, so a
                // change made in between is seen there.
                if (shouldAcquireWakeLock.get()) {
                    val thread = Thread(
                        DispatchRunnable(22, wakeLockManager, shouldAcquireWakeLock),
                        "ExoPlayer:WakeLockManager"
                    )
                    thread.start()
                }
            }

            22 -> {
                val wakeLockManager = first as WakeLockHolder
                val shouldAcquireWakeLock = second as AtomicBoolean

                // The flag is checked again while holding the manager's monitor, and the wake lock
                // is released only if the flag is still true and a lock exists.
                synchronized(wakeLockManager) {
                    if (shouldAcquireWakeLock.get()) {
                        val wakeLock = wakeLockManager.wakeLock as PowerManager.WakeLock?
                        wakeLock?.release()
                    }
                }
            }

            23 -> {
                val lockOwner = first as LockManagerHolder
                val shouldAcquireWifiLock = second as AtomicBoolean
                val wifiLockManager = lockOwner.manager as WifiLockHolder

                // Mirrors kind 21 for the Wi-Fi lock, starting kind 24 on a new named thread only
                // while the flag is true.
                if (shouldAcquireWifiLock.get()) {
                    val thread = Thread(
                        DispatchRunnable(24, wifiLockManager, shouldAcquireWifiLock),
                        "ExoPlayer:WifiLockManager"
                    )
                    thread.start()
                }
            }

            24 -> {
                val wifiLockManager = first as WifiLockHolder
                val shouldAcquireWifiLock = second as AtomicBoolean
                // Same recheck under the manager's monitor as kind 22; a null Wi-Fi lock is
                // skipped.
                synchronized(wifiLockManager) {
                    if (shouldAcquireWifiLock.get()) {
                        (wifiLockManager.wifiLock as WifiManager.WifiLock?)?.release()
                    }
                }
            }

            25 -> {
                val stateObserver = first as StateObserver
                (second as CaptureObservable).detach(stateObserver)
            }

            26 -> {
                shutdownCamera()
            }

            27 -> {
                val cameraState = first as ReleasableResource
                val pendingState = second as ReleasableResource?
                cameraState.release()
                pendingState?.release()
            }

            28 -> {
                val cameraObserver = first as CameraObserver
                (second as CaptureObservable).detach(cameraObserver)
            }

            else -> {
                (first as CameraRequestProcessor).process(
                    second as CameraRequest
                )
            }
        }
    }
}
