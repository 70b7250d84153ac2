/*
 * Runs one of many unrelated tasks through a single Runnable: X picks the branch in run, and Y
 * holds the object that branch casts and acts on. The constructor does not check that X and Y
 * match, so a wrong pairing only fails at run time with a ClassCastException. Most branches just
 * forward to one method on Y. Branches 0, 17, 19 and 20 carry real logic, with their own locking,
 * rescheduling or callback delivery. Branch 20 delegates to the private helper a, which loads an
 * emoji font and reports the result or failure to the loader's callback.
 */
package io.sentry.android.core

import actions.PendingAction

import android.animation.ValueAnimator
import android.os.Build
import android.os.SystemClock
import android.os.Trace
import android.view.Choreographer

import animation.FrameAnimationHandler
import animation.ScaleChangeListener
import animation.SpringMotion
import audio.AudioSource
import audio.AudioState
import callbacks.LongCallback
import camera.TapFocusController
import capture.CaptureEntry
import channel.BasicChannel
import common.FileMapping
import common.Logger
import dispatch.TaskDispatcher
import emoji.FontLoader
import errors.Failures
import fontcompat.TypefaceFactory
import frames.FrameCallbackAdapter

import io.flutter.plugin.common.MethodChannel
import io.sentry.SentryLevel
import io.sentry.U0
import io.sentry.android.core.anr.AnrProfilingIntegration
import io.sentry.ndk.NativeScope
import io.sentry.protocol.SentryId
import io.sentry.transport.RateLimiter

import java.util.concurrent.CopyOnWriteArrayList

import jobs.QueuedTask
import lists.ListHelper
import messaging.MessageEncoder
import pigeon.InstanceManagerApi
import pigeon.InstanceRegistry
import pigeon.TrackedReference
import player.SurfaceListener
import receivers.ReceiverTask
import replies.ReplyHandler
import screens.Screen
import screens.ScreenRegistry
import session.FocusEvent
import session.SessionToken
import support.FrameScheduler
import support.MetadataStore
import textsupport.MetadataReader
import textsupport.TraceHelper

import uz.myid.android.sdk.actions.e1_2

import video.FrameCounter
import video.VideoSink
import video.VsyncSampler
import videoview.VideoSurfaceView
import work.WorkItem

import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

class k0_2(
    @JvmField val X: Int,
    @JvmField val Y: Any?
) : Runnable {

    /**
     * Fixes the selector at 15, whose branch in run does nothing. The flag argument is ignored and
     * the scheduler is only stored in Y.
     */
    constructor(scheduler: FrameScheduler, flag: Boolean) : this(15, scheduler)

    // Loads the emoji font and hands the resulting metadata (or the failure) to the waiting callback.
    private fun a() {
        val loader = Y as FontLoader
        // Checking the callback under the lock lets a loader whose callback is already null skip
        // the font fetch entirely.
        synchronized(loader.lock) {
            if (loader.loaderCallback == null) {
                return
            }
        }
        try {
            val fontInfo = loader.fetchFont()
            val resultCode = fontInfo.resultCode
            if (resultCode == 2) {
                synchronized(loader.lock) {}
            }
            // Any non-zero result code, including 2, throws here and reaches onFailed through the
            // outer catch.
            if (resultCode != 0) {
                throw RuntimeException("fetchFonts result is not OK. ($resultCode)")
            }
            // Each begun trace section is closed in a finally block, so the sections stay balanced
            // even when typeface creation or file mapping throws.
            val repo = try {
                Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                val context = loader.context
                val fontInfos = arrayOf(fontInfo)
                TraceHelper.beginSection("TypefaceCompat.createFromFontInfo")
                val typeface = try {
                    TypefaceFactory.IMPL.createFromFontResults(context, fontInfos, 0)
                } finally {
                    Trace.endSection()
                }
                // The font file at the font's URI is mapped into a buffer. A null buffer and a
                // null typeface both end in the same "Unable to open file." failure.
                val buffer = FileMapping.mapFile(loader.context, fontInfo.uri)
                if (buffer == null || typeface == null) {
                    throw RuntimeException("Unable to open file.")
                }
                try {
                    Trace.beginSection("EmojiCompat.MetadataRepo.create")
                    // This MetadataStore, built from the typeface and the metadata parsed from the
                    // mapped buffer, becomes the value of repo.
                    MetadataStore(typeface, MetadataReader.read(buffer))
                } finally {
                    Trace.endSection()
                }
            } finally {
                Trace.endSection()
            }
            // The nullable callback is read again under the lock, and the safe call skips delivery
            // if it is null by now.
            synchronized(loader.lock) {
                loader.loaderCallback?.onLoaded(repo)
            }
            // cleanUp runs on both the success and the failure path, always after the callback has
            // been notified.
            loader.cleanUp()
        } catch (e: Throwable) {
            synchronized(loader.lock) {
                loader.loaderCallback?.onFailed(e)
            }
            loader.cleanUp()
        }
    }

    /**
     * The branch is chosen only by X. Any X outside 0 to 28 falls to the else branch, which
     * expects a ScreenRegistry.
     */
    override fun run() {
        when (X) {
            0 -> {
                val profilingTraceData = Y as m0
                var timedOut = false
                // Testing and replacing g under lock e keeps the check and the swap atomic. A
                // still-pending consumer is logged as a timeout, given null, and replaced by a new
                // l0_2 built from the same object.
                synchronized(profilingTraceData.e) {
                    if (profilingTraceData.g != null) {
                        profilingTraceData.a.g(
                            SentryLevel.WARNING,
                            "Timed out waiting for Perfetto profiling result."
                        )
                        profilingTraceData.g.accept(null)
                        profilingTraceData.g = l0_2(profilingTraceData)
                        timedOut = true
                    }
                }
                // The listener is called outside the lock, and only when this run recorded a
                // timeout; it receives NOT_RECORDED.
                val listener = profilingTraceData.i
                if (timedOut && listener != null) {
                    listener.a(io.sentry.profiling.c_2.NOT_RECORDED)
                }
            }
            1 -> {
                // Pops each node off the chain's head and pushes it onto the front of the free
                // list held in pool.X. For example, chain A then B with pool P becomes pool A, P
                // after the first pass and B, A, P after the second. The loop ends when head is
                // null.
                val chain = (Y as v0_2).h
                while (true) {
                    val node = chain.head as u0_2? ?: break
                    chain.head = node.c
                    val pool = chain.pool as N_2
                    node.c = pool.X as u0_2?
                    pool.X = node
                }
                // Once every node is handed to the pool, tail, size and index are reset so the
                // chain reads as empty.
                chain.tail = null
                chain.size = 0
                chain.index = 0
            }
            2 -> {
                val integration = Y as SystemEventsBreadcrumbsIntegration
                integration.j(integration.Z)
            }
            3 -> {
                val integration = Y as AnrProfilingIntegration
                // Stores the current uptime in milliseconds in x0. This clock does not advance
                // while the device is in deep sleep.
                val systemTime = SystemClock.uptimeMillis()
                integration.x0 = systemTime
            }
            4 -> {
                (Y as io.sentry.internal.modules.e_2).a()
            }
            5 -> {
                NativeScope.nativeClearAttachments()
            }
            6 -> {
                val strategy = Y as io.sentry.android.replay.capture.e_2
                strategy.i?.close()
                strategy.l.set(0)
                strategy.e(null)
                val previous = SentryId.EMPTY_ID
                val videos = strategy.n
                // getAndSet swaps in EMPTY_ID atomically and returns the old id. The follow-up
                // work therefore runs only when a real id was held, and a second run sees EMPTY_ID
                // and does nothing.
                val videoId = videos.b.getAndSet(previous)
                if (videoId != previous) {
                    val runnable = io.sentry.android.replay.capture.b_2(videoId, previous, videos.d, 0)
                    val owner = videos.c
                    val options = owner.a
                    // When threadChecker.c() is true, the work is submitted to executor e under a
                    // task name. Otherwise it runs inline, and any Throwable is logged at ERROR
                    // instead of propagating.
                    if (options.threadChecker.c()) {
                        owner.e.submit(
                            io.sentry.android.replay.util.g_2(
                                io.sentry.android.replay.capture.a_2(0, runnable),
                                "CaptureStrategy.runInBackground"
                            )
                        )
                    } else {
                        try {
                            runnable.invoke()
                        } catch (e: Throwable) {
                            options.logger.f(
                                SentryLevel.ERROR,
                                "Failed to execute task CaptureStrategy.runInBackground",
                                e
                            )
                        }
                    }
                }
            }
            7 -> {
                val logWriter = Y as io.sentry.logger.c_2
                // Branches 7 and 8 are identical: both pass the options' shutdown timeout in
                // milliseconds to x0.a.
                logWriter.x0.a(logWriter.Y.getShutdownTimeoutMillis())
            }
            8 -> {
                val logWriter = Y as io.sentry.logger.c_2
                logWriter.x0.a(logWriter.Y.getShutdownTimeoutMillis())
            }
            9 -> {
                val limiter = Y as RateLimiter
                // A CopyOnWriteArrayList iterator walks a snapshot, so listeners added or removed
                // during a callback do not disturb this loop.
                for (listener in (limiter.w0 as CopyOnWriteArrayList<io.sentry.transport.m_2>).iterator()) {
                    listener.onRateLimitChanged(limiter)
                }
            }
            10 -> {
                (Y as VideoSink).listener.onReady()
            }
            11 -> {
                val callback = Y as FrameCounter
                callback.pendingCount -= 1
            }
            12 -> {
                val callback = Y as VsyncSampler
                callback.choreographer.postVsyncCallback(callback)
            }
            13 -> {
                val output = Y as VideoSurfaceView
                val surface = output.surface
                // Each listener's player has its output surface cleared before the surface itself
                // is released. This only happens when a surface exists.
                if (surface != null) {
                    for (encoderOutput in (output.listeners as CopyOnWriteArrayList<SurfaceListener>).iterator()) {
                        encoderOutput.player.setOutputSurface(null)
                    }
                }
                val texture = output.surfaceTexture
                texture?.release()
                surface?.release()
                // Both fields are nulled after release, so a later run finds nothing left to
                // release.
                output.surfaceTexture = null
                output.surface = null
            }
            14 -> {
                val audioSource = Y as AudioSource
                // Ordinal 1 moves the source to CONFIGURED and then stops capture. Ordinal 2 only
                // logs that stop is a no-op. Any other state does nothing.
                if (audioSource.state.ordinal == 1) {
                    audioSource.setState(AudioState.CONFIGURED)
                    audioSource.stopCapture()
                } else if (audioSource.state.ordinal == 2) {
                    Logger.warn("AudioSource", "AudioSource is released. Calling stop() is a no-op.")
                }
            }
            15 -> {
                // nothing to do for this task
            }
            16 -> {
                // Y is a U0 whose X holds the AudioSource. muted is set in every state, but the
                // mute is refreshed only when the source is already STARTED.
                val audioSource = (Y as U0).X as AudioSource
                audioSource.muted = true
                if (audioSource.state === AudioState.STARTED) audioSource.refreshMute()
            }
            17 -> {
                val registry = Y as InstanceRegistry
                // Once the registry is stopped, it neither drains its queue nor reschedules
                // itself.
                if (!registry.stopped) {
                    // Drains every enqueued reference. Each one is mapped back to its identifier,
                    // dropped from both the strong and weak maps, and the identifier is sent over
                    // the removeStrongReference channel.
                    var poll = registry.referenceQueue.poll() as TrackedReference?
                    while (poll != null) {
                        val identityId = registry.referenceIds.remove(poll) as Long?
                        if (identityId != null) {
                            registry.strongInstances.remove(identityId)
                            registry.weakInstances.remove(identityId)
                            val identityId2 = identityId.toLong()
                            val logger = registry.listener
                            val instanceManager = logger.X as InstanceManagerApi
                            val reference = LongCallback(1, identityId2)
                            val channel_bas = BasicChannel(
                                instanceManager.messenger,
                                "dev.flutter.pigeon.webview_flutter_android.PigeonInternalInstanceManager.removeStrongReference",
                                InstanceManagerApi.codec.value as MessageEncoder,
                                null
                            )
                            channel_bas.send(ListHelper.listOf(identityId), ReplyHandler(26, reference))
                        }
                        poll = registry.referenceQueue.poll() as TrackedReference?
                    }
                    // Reposts releaseTask after releaseInterval, so draining repeats periodically
                    // until the registry is stopped.
                    registry.handler.postDelayed(registry.releaseTask, registry.releaseInterval)
                }
            }
            18 -> {
                (Y as PendingAction).perform()
            }
            19 -> {
                // Advance every running spring animation by one frame.
                val choreographer = Y as FrameAnimationHandler
                val dispatcher = choreographer.holder.handler as FrameAnimationHandler
                // Both timestamps come from uptimeMillis, so frameStartTimeNanos actually holds
                // milliseconds, and every frame delta below is in milliseconds.
                val frameStartTimeNanos = SystemClock.uptimeMillis()
                val frameCallbacks = dispatcher.animations
                val currentFrameTime = SystemClock.uptimeMillis()
                // An index loop is used instead of an iterator. Null slots are skipped here and
                // removed afterwards when listDirty is set.
                var j = 0
                while (j < frameCallbacks.size) {
                    val cb = frameCallbacks.get(j) as SpringMotion?
                    if (cb == null) {
                        j++
                        continue
                    }
                    val delayedStarts = dispatcher.delayedStarts
                    val endTime = delayedStarts.get(cb) as Long?
                    if (endTime != null) {
                        // A delayed start whose time has not yet passed is skipped this frame.
                        // Once the time has passed, the entry is removed so later frames no longer
                        // consult it.
                        if (endTime >= currentFrameTime) {
                            j++
                            continue
                        }
                        delayedStarts.remove(cb)
                    }
                    val lastFrameTime = cb.lastFrameTime
                    // A lastFrameTime of 0 marks the first frame: the time is recorded and the
                    // current value is applied without stepping the spring.
                    if (lastFrameTime == 0L) {
                        cb.lastFrameTime = frameStartTimeNanos
                        cb.setPropertyValue(cb.value)
                    } else {
                        cb.lastFrameTime = frameStartTimeNanos
                        var factor = SpringMotion.frameHandler().durationScale
                        // A durationScale of 0 makes the step span Int.MAX_VALUE milliseconds.
                        // Otherwise the delta is divided by the scale, so 16 ms at scale 0.5
                        // becomes a 32 ms step.
                        val duration: Long = if (factor == 0f) {
                            Int.MAX_VALUE.toLong()
                        } else {
                            ((frameStartTimeNanos - lastFrameTime) / factor).toLong()
                        }
                        var finished = false
                        // When an end is requested, the animation jumps straight to the final
                        // position, after first adopting any pending final position. It then
                        // finishes with zero velocity.
                        if (cb.endRequested) {
                            val pending = cb.pendingFinalPosition
                            // Float.MAX_VALUE is the sentinel meaning there is no pending final
                            // position.
                            if (pending != Float.MAX_VALUE) {
                                cb.spring.finalPosition = pending.toDouble()
                                cb.pendingFinalPosition = Float.MAX_VALUE
                            }
                            cb.value = cb.spring.finalPosition.toFloat()
                            cb.velocity = 0f
                            cb.endRequested = false
                            finished = true
                        } else {
                            // A pending final position splits the frame in two. The first half
                            // steps toward the old target, then the target switches and the second
                            // half continues from the intermediate state. For example, a duration
                            // of 16 becomes two 8 ms steps.
                            if (cb.pendingFinalPosition != Float.MAX_VALUE) {
                                val pair = cb.spring.step(cb.value, cb.velocity.toDouble(), duration / 2)
                                cb.spring.finalPosition = cb.pendingFinalPosition.toDouble()
                                cb.pendingFinalPosition = Float.MAX_VALUE
                                val pair2 = cb.spring.step(pair.position, pair.velocity.toDouble(), duration / 2)
                                cb.value = pair2.position
                                cb.velocity = pair2.velocity
                            } else {
                                val pair = cb.spring.step(cb.value, cb.velocity.toDouble(), duration)
                                cb.value = pair.position
                                cb.velocity = pair.velocity
                            }
                            // The value is clamped to the range minValue to maxValue before the
                            // settle test, so the test sees the clamped position.
                            cb.value = max(cb.value, cb.minValue)
                            cb.value = min(cb.value, cb.maxValue)
                            val position = cb.value
                            val velocity = cb.velocity
                            val spring = cb.spring
                            // The spring settles when both the speed and the distance to the
                            // target are under their thresholds. It then snaps exactly to the
                            // target.
                            if (abs(velocity) < spring.velocityThreshold &&
                                abs(position - spring.finalPosition.toFloat()) < spring.valueThreshold
                            ) {
                                cb.value = cb.spring.finalPosition.toFloat()
                                cb.velocity = 0f
                                finished = true
                            }
                        }
                        // The value is clamped again because the end-requested path skips the
                        // earlier clamp.
                        cb.value = max(min(cb.value, cb.maxValue), cb.minValue)
                        cb.setPropertyValue(cb.value)
                        if (finished) {
                            // endAnimation runs only after the final value has been applied to the
                            // property.
                            cb.endAnimation(false)
                        }
                    }
                    j++
                }
                // Compaction walks backward so that removeAt does not shift indices that are still
                // to be checked.
                if (dispatcher.listDirty) {
                    var i = frameCallbacks.size - 1
                    while (i >= 0) {
                        if (frameCallbacks.get(i) == null) {
                            frameCallbacks.removeAt(i)
                        }
                        i--
                    }
                    // On API 33 and later, once no animations remain, the duration-scale listener
                    // is unregistered and its slot is cleared.
                    if (frameCallbacks.size == 0 && Build.VERSION.SDK_INT >= 33) {
                        val slot = dispatcher.scaleListenerHolder
                        ValueAnimator.unregisterDurationScaleChangeListener(slot.listener as ScaleChangeListener)
                        slot.listener = null
                    }
                    dispatcher.listDirty = false
                }
                // Another frame is requested only while animations remain, so the frame loop stops
                // itself once the list is empty.
                if (frameCallbacks.size > 0) {
                    (dispatcher.frameScheduler.choreographer as Choreographer)
                        .postFrameCallback(FrameCallbackAdapter(dispatcher.frameTask))
                }
            }
            20 -> {
                a()
            }
            21 -> {
                (Y as MethodChannel.Result).notImplemented()
            }
            22 -> {
                val controller = Y as TapFocusController
                synchronized(controller.lock) {
                    // resetDone, checked under the lock, makes the reset happen at most once; the
                    // focus state receives a FocusEvent(0).
                    if (!controller.resetDone) {
                        Logger.debug("CameraController", "Tap-to-focus reset.")
                        (controller.focusState as androidx.lifecycle.H_2).i(FocusEvent(0))
                        controller.resetDone = true
                    }
                }
            }
            23 -> {
                val controller = Y as SessionToken
                val clientImpl = controller.owner
                // Removes this token's entry. activeEntry is cleared only when that same entry
                // instance was the active one.
                val entry = clientImpl.entries.remove(controller) as CaptureEntry?
                if (entry != null && clientImpl.activeEntry === entry) {
                    clientImpl.activeEntry = null
                }
            }
            24 -> {
                (Y as WorkItem).complete()
            }
            25 -> {
                (Y as ReceiverTask).dispatch()
            }
            26 -> {
                val flinger = Y as TaskDispatcher
                val pending = flinger.pendingTasks
                // Runs queued actions in order, removing each one only after it has run, and stops
                // once failure is set. An action that throws stays at the head and the exception
                // leaves run.
                while (!pending.isEmpty() && flinger.failure == null) {
                    (pending.get(0) as QueuedTask).action.run()
                    pending.removeAt(0)
                }
            }
            27 -> {
                val sender = Y as e1_2
                e1_2.w(sender)
            }
            28 -> {
                val displayHub = Y as Screen
                // The saved bundle is restored into the manager and then cleared, so the same
                // state is not restored twice.
                val bundle = displayHub.savedState
                displayHub.host.manager.restoreState(bundle)
                displayHub.savedState = null
            }
            else -> {
                // Throws if the registry has any observer, and returns normally when it has none.
                val listeners = (Y as ScreenRegistry).observers.iterator()
                while (listeners.hasNext()) {
                    throw Failures.unexpectedElement(listeners)
                }
            }
        }
    }
}
