/*
 * Runs one of many unrelated actions chosen by caseId, using the three untyped slots firstArg,
 * secondArg and thirdArg as that action's inputs. Each branch casts the slots to the types it
 * needs, so whoever builds the task must put the right objects in the right order; a mismatch
 * throws ClassCastException when run() executes, not when the task is built. The secondary
 * constructors fill the slots for a few fixed shapes: case 0 or 1 through the capture constructor,
 * and case 15 or 18 for attaching a camera session. Branches mostly hand work to collaborators and
 * report through completers, callbacks or listeners. Case 13 posts a case-14 task to report its
 * failure, and any caseId outside 0 to 28 runs the WebView client-certificate branch.
 */
package app.dispatch

import app.analytics.AnalyticsHolder
import app.audio.AudioDelegate
import app.audio.AudioSource
import app.audio.RecordingConfigCallback
import app.bridge.AppLog
import app.bridge.BaseProbe
import app.bridge.FutureFactory
import app.bridge.MainThreadChecker
import app.bridge.VideoEncoderSession
import app.bridge.WorkSpecIds
import app.builders.EncoderConfigBuilder
import app.loader.ResultCallback
import app.camera.CaptureWrapper
import app.camera.DynamicRangeProfile
import app.camera.ListCallback
import app.camera.NamedEntry
import app.camera.ObserverWrapper
import app.camera.SurfaceUpdateSource
import app.capture.ResultData
import app.channel.bridge.BaseMethodHandler
import app.common.AudioSourceCallback
import app.dispatch3.ImageLoaderHolder
import app.common.RecordingObserver
import app.compat.AudioRecordApi29
import app.completer.FutureCompleter
import app.coordination.CoordinatorWrapper
import app.core.CameraSession
import app.core.ExecutorHolder
import app.core.SurfaceRequestHolder
import app.crash.CrashlyticsCore
import app.crashlytics.CrashlyticsHolder
import app.encoder.DataSpace
import app.encoder.EncoderConfig
import app.flags.ErrorCallback
import app.executors.AudioCallbackExecutor
import app.firebase.FirebaseAppHolder
import app.futures.ImmediateFailure
import app.futures.ListenerRegistry
import app.intents.ActivityLauncherAlt
import app.jobs.ImageRequest
import app.jobs.JobHolder
import app.launch.ActivityLauncher
import app.lists.ReadOnlyList
import app.lists.SurfaceRequest
import app.logging.JobLogger
import app.maps.CompactMap
import app.media.Releasable
import app.mime.DefaultEncoderConfig
import app.mime.VideoProfileResolver
import app.output.AudioTrackReleaser
import app.webview.callbacks.PigeonCallback
import app.core2.SwitchingFactory
import app.platform.IntentHandler
import app.platform.PigeonChannel
import app.playback.AudioExecutorPool
import app.player.CameraInstance
import app.player.EventBusImpl
import app.quirks.CameraQuirks
import app.tasks2.EncoderState
import app.tasks2.PendingFlush
import app.recorder.SessionResolver
import app.tasks2.SurfaceUpdateListener
import app.tasks2.VideoSpecHolder
import app.recording.RecordingHolder
import app.recording.RecordingRequest
import app.dispatch2.DispatchRunnable
import app.bridge3.FrameRateRange
import app.state.StateMediator
import app.tasks.DispatchFutureCallback
import app.tasks.TaskCompleter
import app.media.SessionFactory
import app.webview.callbacks.PigeonInstanceHolder
import app.webview.callbacks.PigeonInstanceManager
import app.webview.ReplyAdapter
import app.work.JobRequest
import app.work.JobScheduler
import app.work.StateChecks

import android.content.Intent
import android.media.AudioTrack
import android.os.Build
import android.os.Handler
import android.view.View
import android.webkit.ClientCertRequest
import android.webkit.WebView

import androidx.camera.video.internal.compat.quirk.MediaCodecDefaultDataSpaceQuirk

import com.google.android.gms.internal.measurement.u3_2
import com.google.common.util.concurrent.ListenableFuture

import io.flutter.plugin.common.MethodCall
import io.sentry.ndk.NativeScope

import java.util.Objects
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean

class DispatchTask(
    val caseId: Int,
    val firstArg: Any?,
    val secondArg: Any?,
    val thirdArg: Any?,
) : Runnable
{
    // Maps its arguments to slots as (caseId, captureWrapper, resultData, callback), which is the
    // order cases 0 and 1 read them back in; callback must be a ResultCallback for case 0 or an
    // ErrorCallback for case 1.
    constructor(
        captureWrapper: CaptureWrapper,
        closableHolder: ClosableHolder,
        resultData: ResultData,
        callback: Any?,
        caseId: Int,
    ) : this(caseId, captureWrapper, resultData, callback)

    // Fixes caseId at 15, whose branch casts the slots to JobHolder, CameraSession and
    // FutureCompleter in this order.
    constructor(
        jobHolder: JobHolder,
        session: CameraSession,
        completer: FutureCompleter,
    ) : this(15, jobHolder, session, completer)

    // Fixes caseId at 18, the CoordinatorWrapper counterpart of case 15.
    constructor(
        wrapper: CoordinatorWrapper,
        session: CameraSession,
        completer: FutureCompleter,
    ) : this(18, wrapper, session, completer)

    // Every branch ends with return, so exactly one action runs per call.
    override fun run() {
        when (caseId) {
            0 -> {
            val captureWrapper = firstArg as CaptureWrapper
            val resultData = secondArg as ResultData
            val callback = thirdArg as ResultCallback
            // The result data is wrapped in a ClosableHolder before it is submitted with the
            // callback.
            captureWrapper.submit(ClosableHolder.wrap(resultData), callback)
            return
    }
            1 -> {
            val captureWrapper = firstArg as CaptureWrapper
            val resultData = secondArg as ResultData
            val errorCallback = thirdArg as ErrorCallback
            captureWrapper.submitWithErrorCallback(ClosableHolder.wrap(resultData), errorCallback)
            return
    }
            2 -> {
            val jobScheduler = firstArg as JobScheduler
            val future = secondArg as ListenableFuture<*>
            val jobRequest = thirdArg as JobRequest
            // Starts as true, so if the future fails with InterruptedException or
            // ExecutionException, the listeners are still told to reschedule.
            var reschedule = true
            try {
                reschedule = future.get() as Boolean
            } catch (e: InterruptedException) {
            } catch (e: ExecutionException) {
            }
            // Holding the scheduler's lock makes the removal and the listener notifications a
            // single step for any other code that takes the same lock.
            synchronized(jobScheduler.lock) {
                val wrapper = WorkSpecIds.generationalIdOf(jobRequest.workSpec)
                val jobId = wrapper.workSpecId
                val executing = jobScheduler.runningRequest(jobId)
                // Identity check: the running entry is removed only if it is this exact request,
                // so a newer request stored under the same id is left in place.
                if (executing === jobRequest) {
                    jobScheduler.removeRunningRequest(jobId)
                }
                JobLogger.get().debug(JobScheduler.TAG, JobScheduler::class.java.simpleName + " " + jobId + " executed; reschedule = " + reschedule)
                // Each listener gets the generational id together with the reschedule flag worked
                // out above.
                for (listener in jobScheduler.listeners) {
                    listener.onExecuted(wrapper, reschedule)
                }
            }
            return
    }
            3 -> {
            val executorHolder = firstArg as ExecutorHolder
            val executor = secondArg as Executor
            val baseProbe = thirdArg as BaseProbe
            executorHolder.register(executor, baseProbe)
            return
    }
            4 -> {
            val cameraInstance = firstArg as CameraInstance
            val surfaceRequest = secondArg as SurfaceRequest
            val frameRateRange = thirdArg as FrameRateRange?
            val config = cameraInstance.config
            val surfaces = surfaceRequest.surfaces()
            val owner = config.tracker
            val eventBus = config.eventBus
            // Both lookups are checked before anything is changed, so a missing event bus or
            // tracker leaves the tracker untouched.
            if (eventBus == null) throw NullPointerException()
            if (owner == null) throw NullPointerException()
            // The tracker keeps its own copy of the surface list, not the request's list.
            owner.items = ReadOnlyList.copyOf(surfaces)
            // With an empty list, firstItem and pinnedItem keep whatever values they had before.
            if (!surfaces.isEmpty()) {
                owner.firstItem = surfaces[0] as FrameRateRange
                // A null range throws only after items and firstItem have already been replaced.
                if (frameRateRange == null) throw NullPointerException()
                owner.pinnedItem = frameRateRange
            }
            // The current item is looked up only while it is still unset, so later runs keep the
            // first choice.
            if (owner.currentItem == null) {
                owner.currentItem = SessionFactory.findCurrent(
                    eventBus, owner.items, owner.firstItem, owner.lookupState
                )
            }
            // The event bus must really be an EventBusImpl for the snapshot cast to succeed.
            owner.refresh((eventBus as EventBusImpl).snapshot())
            return
        }
            5 -> {
            val audioTrack = firstArg as AudioTrack
            val handler = secondArg as Handler
            val releaser = thirdArg as AudioTrackReleaser
            // The finally block does its bookkeeping even if flush() or release() throws.
            try {
                audioTrack.flush()
                audioTrack.release()
            } finally {
                // The follow-up DispatchRunnable(21, releaser) is posted only while the handler's
                // looper thread is still alive.
                if (handler.getLooper().getThread().isAlive()) {
                    handler.post(DispatchRunnable(21, releaser))
                }
                // Counts down the pending releases under the pool lock. For example, with two
                // pending, the first run leaves 1 and the second reaches 0, shuts the shared
                // executor down and clears it.
                synchronized(AudioExecutorPool.lock) {
                    AudioExecutorPool.pendingReleaseCount--
                    if (AudioExecutorPool.pendingReleaseCount == 0) {
                        AudioExecutorPool.releaseExecutor!!.shutdown()
                        AudioExecutorPool.releaseExecutor = null
                    }
                }
            }
            return
        }
            6 -> {
            val error = firstArg as Throwable?
            val callback = secondArg as ListCallback
            val entries = thirdArg as List<*>
            // A non-null error takes precedence, so the entries are delivered only when there is
            // no error.
            if (error != null) {
                callback.listener.onError(error)
            } else {
                callback.listener.onResult(entries)
            }
            return
        }
            7 -> {
            val namedEntries = firstArg as ArrayList<*>
            val observer = secondArg as androidx.lifecycle.I_2
            val name = thirdArg as String
            try {
                var entry: NamedEntry? = null
                // Linear search for the first entry whose key() equals name; if none matches,
                // nothing further happens.
                for (candidate in namedEntries) {
                    if ((candidate as NamedEntry).key() == name) {
                        entry = candidate
                        break
                    }
                }
                entry?.let { namedEntry ->
                    val liveData = namedEntry.stateData()
                    // The observer is passed on only when the matched entry has state data. An
                    // IllegalArgumentException from the lookup or from that call is swallowed.
                    if (liveData != null) {
                        liveData.j(observer)
                    }
                }
            } catch (e: IllegalArgumentException) {
            }
            return
        }
            8 -> {
            val liveData = firstArg as androidx.lifecycle.E_2?
            val registry = secondArg as StateMediator
            val owner = thirdArg as androidx.lifecycle.H_2
            var wrapper: androidx.lifecycle.F_2? = null
            // A lookup is attempted only for non-null live data; otherwise wrapper stays null and
            // the next line does nothing.
            if (liveData != null) {
                wrapper = registry.l.c(liveData) as androidx.lifecycle.F_2?
            }
            wrapper?.let { it.X.j(it) }
            // The registration below runs whether or not a wrapper was found.
            val lambdaWrapper = DispatchFunction(13, registry)
            registry.m(owner, ObserverWrapper(1, lambdaWrapper))
            return
        }
            9 -> {
            val handler = firstArg as ActivityLauncher
            val intent = secondArg as Intent
            val result = thirdArg as io.flutter.plugin.common.a_2
            // The reply is sent only after startActivity returns; if it throws, no reply is sent.
            handler.context.startActivity(intent)
            handler.reply(result, null)
            return
        }
            10 -> {
            val intentHandler = firstArg as IntentHandler
            val intent = secondArg as Intent
            val latch = thirdArg as TaskCompleter
            // Completes the latch with null in every case. If handle() throws, the exception still
            // propagates out of run() after the latch is set.
            try {
                intentHandler.handle(intent)
            } finally {
                latch.setResult(null)
            }
            return
        }
            11 -> {
            val handler = firstArg as ActivityLauncherAlt
            val intent = secondArg as Intent
            val result = thirdArg as io.flutter.plugin.common.a_2
            // Same steps as case 9, but for the alternate launcher type.
            handler.context.startActivity(intent)
            handler.reply(result, null)
            return
        }
            12 -> {
            val recordingHolder = firstArg as RecordingHolder
            val id = secondArg as String
            val request = thirdArg as RecordingRequest
            val state = recordingHolder.parent.state
            val controller = state.controller
            // The id is recorded before any surface is registered or the controller refreshes, so
            // the refresh sees the new id.
            state.currentId = id

            val surface = request.pendingSurface()
            // A pending surface is stored under the request's surface id and marks the controller
            // dirty; refresh() runs either way.
            if (surface != null) {
                val recordingConfig = controller.config
                val surfaceId = request.surfaceId()
                recordingConfig.registry.byId.put(surfaceId, surface)
                controller.dirty = true
            }

            controller.refresh()
            return
        }
            13 -> {
            val handler = firstArg as BaseMethodHandler
            val call = secondArg as MethodCall
            val result = thirdArg as io.flutter.plugin.common.a_2
            // runCatching captures any Throwable from handle(), so failures do not escape this
            // task.
            val error = runCatching { handler.handle(call, result) }.exceptionOrNull()
            // Failures are reported back on the handler's thread.
            if (error != null) {
                // Slot order (result, call, error) matches the casts in case 14.
                handler.mainHandler.post(DispatchTask(14, result, call, error))
            }
            return
        }
            14 -> {
            val result = firstArg as io.flutter.plugin.common.a_2
            val call = secondArg as MethodCall
            val error = thirdArg as Throwable
            // A null error message appears as the text "null" because of Kotlin string templates.
            result.c(
                "flutter_contacts_error",
                "Failed to handle ${call.a}: ${error.message}",
                null,
            )
            return
        }
            15 -> {
            val jobHolder = firstArg as JobHolder
            val connection = secondArg as CameraSession
            val completer = thirdArg as FutureCompleter
            // Only a RuntimeException reaches setException; any other Throwable escapes run() and
            // leaves the completer uncompleted.
            try {
                jobHolder.delegate.attach(connection)
                // Null is the success value, and it is set only after attach() returns normally.
                completer.set(null)
            } catch (e: RuntimeException) {
                completer.setException(e)
            }
            return
        }
            16 -> {
            val jobHolder = firstArg as JobHolder
            val onTrue = secondArg as Runnable
            val onFalse = thirdArg as Runnable
            // Exactly one of the two runnables runs, chosen by isActive at the moment run()
            // executes.
            if (jobHolder.isActive) onTrue.run() else onFalse.run()
            return
        }
            17 -> {
            val loaderHolder = firstArg as ImageLoaderHolder
            val request = secondArg as ImageRequest
            val entry = thirdArg as Map.Entry<*, *>
            loaderHolder.handleEntry(request, entry)
            return
        }
            18 -> {
            val wrapper = firstArg as CoordinatorWrapper
            val connection = secondArg as CameraSession
            val completer = thirdArg as FutureCompleter
            try {
                wrapper.delegate.attach(connection)
                completer.set(null)
            } catch (e: RuntimeException) {
                completer.setException(e)
            }
            return
        }
            19 -> {
            val wrapper = firstArg as CoordinatorWrapper
            val onTrue = secondArg as Runnable
            val onFalse = thirdArg as Runnable
            if (wrapper.isActive) onTrue.run() else onFalse.run()
            return
        }
            20 -> {
            val analyticsHolder = firstArg as AnalyticsHolder
            val eventName = secondArg as String
            val latch = thirdArg as TaskCompleter
            try {
                // A null analytics reference is turned into the same exception a missing lateinit
                // would raise, so it is caught below and reaches the latch as an error.
                val core = analyticsHolder.analytics
                    ?: throw UninitializedPropertyAccessException("lateinit property analytics has not been initialized")
                val measurement = core.a
                measurement.a(u3_2(measurement, eventName, 0))
                // The latch gets a result only after the event has been handed off without
                // throwing.
                latch.setResult(null)
            } catch (e: Exception) {
                latch.setError(e)
            }
            return
        }
            21 -> {
            val crashlyticsHolder = firstArg as CrashlyticsHolder
            val callback = secondArg as TaskCompleter
            val firebaseApp = thirdArg as FirebaseAppHolder
            try {
                // Starts empty, so an app whose name is not "[DEFAULT]" gets an empty map as its
                // result.
                val data = CompactMap<String, Any?>(0)
                // Called before the name check, so if it throws, the caller gets an error and no
                // map.
                firebaseApp.ensureActive()
                if (firebaseApp.name == "[DEFAULT]") {
                    // The flag is computed against the default app instance, not against
                    // firebaseApp.
                    data["isCrashlyticsCollectionEnabled"] = CrashlyticsHolder.isCollectionEnabled(
                        crashlyticsHolder,
                        FirebaseAppHolder.defaultInstance(),
                    )
                }
                callback.setResult(data)
            } catch (e: Exception) {
                callback.setError(e)
            }
            return
        }
            22 -> {
            val crashlyticsHolder = firstArg as CrashlyticsHolder
            val args = secondArg as Map<*, *>
            val callback = thirdArg as TaskCompleter
            try {
                val enabled = args["enabled"]
                // A missing key throws NullPointerException and a non-Boolean value throws
                // ClassCastException; both are Exceptions, so both reach setError.
                if (enabled == null) throw NullPointerException()
                val flag = enabled as Boolean
                val core = CrashlyticsCore.instance()
                core.setCollectionEnabled(flag)
                val data = CompactMap<String, Any?>(0)
                // Reports the value read back through isCollectionEnabled, not the flag that was
                // just written.
                data["isCrashlyticsCollectionEnabled"] = CrashlyticsHolder.isCollectionEnabled(
                    crashlyticsHolder,
                    FirebaseAppHolder.defaultInstance(),
                )
                callback.setResult(data)
            } catch (e: Exception) {
                callback.setError(e)
            }
            return
        }
            23 -> {
            val pendingFlush = firstArg as PendingFlush
            val surfaceRequestHolder = secondArg as SurfaceRequestHolder
            val timebase = thirdArg as DynamicRangeProfile
            // A new session is set up only while the surface request has not yet been serviced;
            // otherwise the code falls through to the warning.
            if (!surfaceRequestHolder.surfaceFuture.future.isDone()) {
                val session = pendingFlush.recorder.encoderSession
                // In states 1 and 3 a session already set up for this request is kept.
                val alreadyConfigured = when (session.state.ordinal) {
                    // In states 0, 2 and 4 a new session is always built; any ordinal beyond 4
                    // throws.
                    0, 2, 4 -> false
                    1, 3 -> session.surfaceRequest === surfaceRequestHolder
                    else -> throw IllegalStateException(
                        "State ${session.state} is not handled",
                    )
                }
                if (!alreadyConfigured) {
                    val idleExecutor = pendingFlush.recorder
                    // The new session shares the recorder's encoder factory and both of its
                    // executors.
                    val newSession = VideoEncoderSession(
                        idleExecutor.encoderFactory,
                        idleExecutor.sequentialExecutor,
                        idleExecutor.executor,
                    )
                    val spec = VideoSpecHolder.mediaSpecOf(pendingFlush.recorder.mediaSpecSource)
                    // The compatible profile and MIME type are resolved from the request's dynamic
                    // range, the media spec and the recorder's capabilities.
                    val resolved = VideoProfileResolver.resolve(
                        surfaceRequestHolder.dynamicRange,
                        spec,
                        pendingFlush.recorder.capabilities,
                    )
                    val videoSpec = spec.videoSpec
                    val compatibleProfile = resolved.profile
                    // A resolved profile selects SwitchingFactory, which takes the profile;
                    // without one, DefaultEncoderConfig is used. Both are read through get() as an
                    // EncoderConfig.
                    val builder = if (compatibleProfile != null) {
                        SwitchingFactory(
                            resolved.mimeType,
                            timebase,
                            videoSpec,
                            surfaceRequestHolder.surfaceSize,
                            compatibleProfile,
                            surfaceRequestHolder.dynamicRange,
                            surfaceRequestHolder.expectedFrameRateRange,
                        )
                    } else {
                        DefaultEncoderConfig(
                            resolved.mimeType,
                            timebase,
                            videoSpec,
                            surfaceRequestHolder.surfaceSize,
                            surfaceRequestHolder.dynamicRange,
                            surfaceRequestHolder.expectedFrameRateRange,
                        )
                    }
                    val baseConfig = builder.get() as EncoderConfig
                    val ignoreDataSpace = pendingFlush.recorder.applyDataSpaceQuirk
                    var finalConfig = baseConfig
                    // The data space is replaced only when three conditions all hold: the config's
                    // data space is DEFAULT, the recorder's flag is set, and the quirk is present.
                    // Every other field is copied unchanged.
                    if (finalConfig.dataSpace == DataSpace.DEFAULT) {
                        val quirk = CameraQuirks.all.get(
                            MediaCodecDefaultDataSpaceQuirk::class.java,
                        )
                        val shouldHandle = ignoreDataSpace && quirk != null
                        if (shouldHandle) {
                            val hardcodedDataSpace = DataSpace.SUGGESTED
                            finalConfig = EncoderConfigBuilder().apply {
                                mimeType = finalConfig.mimeType
                                profile = finalConfig.profile
                                inputTimebase = finalConfig.inputTimebase
                                resolution = finalConfig.resolution
                                colorFormat = finalConfig.colorFormat
                                dataSpace = hardcodedDataSpace
                                frameRate = finalConfig.frameRate
                                keyFrameInterval = finalConfig.keyFrameInterval
                                bitrate = finalConfig.bitrate
                                captureFrameRate = finalConfig.captureFrameRate
                            }.build()
                        }
                    }
                    // The chosen config is stored on the recorder before the session is
                    // configured.
                    pendingFlush.recorder.encoderConfig = finalConfig

                    // The session was just created, so it is normally in state 0; any other state
                    // yields an already-failed future instead of configuring.
                    val future = if (newSession.state.ordinal != 0) {
                        val error = IllegalStateException("configure() shouldn't be called in ${newSession.state}")
                        ImmediateFailure(1, error)
                    } else {
                        // The state and the bound request are set before the futures are created,
                        // so SessionResolver sees an initializing session tied to this request.
                        newSession.state = EncoderState.INITIALIZING
                        newSession.surfaceRequest = surfaceRequestHolder
                        AppLog.debug(
                            "VideoEncoderSession",
                            "Create VideoEncoderSession: $newSession",
                        )

                        newSession.readyFuture = FutureFactory.create(
                            SessionResolver(newSession, 0),
                        )

                        newSession.releasedFuture = FutureFactory.create(
                            SessionResolver(newSession, 1),
                        )

                        // The configuration future carries the session, the request and the final
                        // config; its callback runs on the session's executor.
                        val nested = FutureFactory.create(
                            Releasable(6, newSession, surfaceRequestHolder, finalConfig),
                        )

                        ListenerRegistry.addCallback(
                            nested,
                            DispatchFutureCallback(22, newSession),
                            newSession.executor,
                        )

                        // The value of this branch is whatever ListenerRegistry.nonCancellable
                        // returns for the nested future.
                        ListenerRegistry.nonCancellable(nested)
                    }
                    val recorder = pendingFlush.recorder
                    // The recorder's session is replaced even when the future is an immediate
                    // failure, and the observer is then attached on the sequential executor.
                    recorder.encoderSession = newSession
                    ListenerRegistry.addCallback(
                        future,
                        RecordingObserver(
                            pendingFlush,
                            newSession,
                            20,
                            false,
                        ),
                        recorder.sequentialExecutor,
                    )
                    // Returning here skips the warning, which is reached only when the request was
                    // already serviced or the current session is in state 1 or 3 and bound to this
                    // same request.
                    return
                }
            }

            AppLog.warn(
                "Recorder",
                "Ignore the SurfaceRequest ${surfaceRequestHolder} " +
                        "isServiced: ${surfaceRequestHolder.surfaceFuture.future.isDone()} " +
                        "VideoEncoderSession: ${pendingFlush.recorder.encoderSession} has been configured with a persistent in-progress recording.",
            )
            return
        }
            24 -> {
            val cancelled = firstArg as AtomicBoolean
            val holder = secondArg as SurfaceUpdateSource
            val listener = thirdArg as SurfaceUpdateListener
            // Must run on the main thread, or checkState rejects the call before anything changes.
            StateChecks.checkState(
                "Surface update cancellation should only occur on main thread.",
                MainThreadChecker.isMainThread(),
            )
            // The flag is set before the listener is removed from both the owner's list and the
            // active list.
            cancelled.set(true)
            holder.owner.updateListeners.remove(listener)
            holder.activeListeners.remove(listener)
            return
        }
            25 -> {
            val attachments = firstArg as io.sentry.android.ndk.d_2
            val bytes = secondArg as ByteArray
            val filename = thirdArg as String
            // Throws NullPointerException when the b of attachments is null, before any bytes are
            // passed to the native call.
            Objects.requireNonNull(attachments.b)
            NativeScope.nativeAddAttachmentBytes(bytes, filename)
            return
        }
            26 -> {
            val maskDrawable = firstArg as io.sentry.android.replay.screenshot.i_2
            val target = secondArg as View
            val maskingConfig = thirdArg as Any
            val overlayDrawable = maskDrawable.d
            // A drawable added to a view overlay gets a callback from the view, so a null callback
            // means it is not attached yet; this keeps it from being added twice.
            if (overlayDrawable.getCallback() == null) {
                target.overlay.add(overlayDrawable)
            }
            overlayDrawable.c = maskingConfig
            overlayDrawable.invalidateSelf()
            // postInvalidate schedules the redraw through the view's message queue, so this step
            // does not have to run on the UI thread.
            target.postInvalidate()
            return
        }
            27 -> {
            val audioSource = firstArg as AudioSource
            val executor = secondArg as Executor
            val callback = thirdArg as AudioSourceCallback
            // Only state 0 stores the executor and callback; ordinals 1 and 2 throw
            // AssertionError, and any other ordinal leaves both untouched.
            when (audioSource.state.ordinal) {
                0 -> {
                    audioSource.callbackExecutor = executor
                    audioSource.callback = callback
                }
                1, 2 -> throw AssertionError(
                    "The audio recording callback must be registered before the audio source is started.",
                )
            }
            return
        }
            28 -> {
            val delegate = firstArg as AudioDelegate
            val timestampSupplier = secondArg as io.sentry.U0
            val audioOutSink = thirdArg as AudioCallbackExecutor
            val stream = delegate.audioStream
            // Setting callbacks on a started stream fails this check, and a released stream is
            // rejected by checkNotReleased.
            StateChecks.checkState(
                "AudioStream can not be started when setCallback.",
                !stream.started.get(),
            )
            stream.checkNotReleased()
            stream.streamCallback = timestampSupplier
            stream.callbackExecutor = audioOutSink
            // The recording-configuration callback is registered only on API 29 and above; below
            // that, only the stream callback and executor are stored.
            if (Build.VERSION.SDK_INT >= 29) {
                val existing = stream.recordingCallback
                // An existing callback is unregistered first and then, since it is non-null,
                // reused. For example, a second call moves the same callback object onto the new
                // executor instead of creating another one.
                if (existing != null) {
                    AudioRecordApi29.unregisterCallback(stream.audioRecord, existing)
                }

                if (stream.recordingCallback == null) {
                    stream.recordingCallback = RecordingConfigCallback(stream)
                }

                AudioRecordApi29.registerCallback(stream.audioRecord, audioOutSink, stream.recordingCallback)
            }
            return
        }
            else -> {
            // Any caseId outside 0 to 28 lands here, so these slots must hold a
            // PigeonInstanceHolder, a WebView and a ClientCertRequest.
            val instanceHolder = firstArg as PigeonInstanceHolder
            val view = secondArg as WebView
            val request = thirdArg as ClientCertRequest
            val access = instanceHolder.registrar
            val pigeonCallback = PigeonCallback(3)
            val manager = access.core
            // Without a registered instance, nothing is sent on the channel; only the
            // "missing-instance-error" call below is made.
            if (!(manager.instanceManager as PigeonInstanceManager).containsInstance(instanceHolder)) {
                com.google.android.gms.internal.mlkit_vision_mediapipe.a2_2.t(
                    "missing-instance-error",
                    "Callback to `WebViewClient.onReceivedClientCertRequest` failed because native instance was not in the instance manager.",
                    "",
                )
            } else {
                val messenger = manager.binaryMessenger
                val codec = manager.codec()
                val channel = PigeonChannel(
                    messenger,
                    "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceivedClientCertRequest",
                    codec,
                    null,
                )
                // The holder, view and request are sent in this order, and the reply goes through
                // ReplyAdapter(1, pigeonCallback).
                channel.send(
                    listOf(instanceHolder, view, request),
                    ReplyAdapter(1, pigeonCallback),
                )
            }
            return
        }
        }
    }
}
