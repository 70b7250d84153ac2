/*
 * Packs a kind, target, argument and long value into a Runnable whose run casts target and
 * argument according to kind and performs one deferred action. Kinds 0 and 1 report a completed
 * capture or request sequence, 2 runs an analytics call and settles a TaskResult, 3 records an
 * orientation breadcrumb, 4 updates session replay state against a cutoff derived from the error
 * replay duration, 5 reports a rendered video frame, and any other kind writes a crash log line.
 * The first constructor fixes kind 4; the other two differ only in parameter order.
 */
package app.dispatch

import android.content.res.Configuration
import android.hardware.camera2.CameraCaptureSession
import callbacks.CaptureCallbackAdapter
import com.google.android.gms.internal.measurement.I3_2
import com.google.android.gms.internal.measurement.x3_2
import com.google.firebase.analytics.FirebaseAnalytics
import crash.CrashReporterCore
import crashlog.LogStore
import events.ListenerEvent
import io.sentry.Breadcrumb
import io.sentry.Hint
import io.sentry.SentryLevel
import io.sentry.SentryOptions
import io.sentry.android.core.AppComponentsBreadcrumbsIntegration
import io.sentry.android.replay.ReplayCache
import java.util.Locale
import media.PlayerComponentListener
import mediastats.RenderedFrameEvent
import metrics.AnalyticsPlugin
import pipe.RequestListener
import pipe.RequestMetadata
import support.BooleanFlag
import support.FrameCallback
import tasks.TaskResult
import video.VideoFrameListener

class CaptureTask : Runnable {
    @JvmField val kind: Int
    @JvmField val target: Any?
    @JvmField val argument: Any?
    @JvmField val value: Long

    /**
     * Casting function to FrameCallback here makes a callback of the wrong type fail at
     * construction rather than later in run.
     */
    constructor(strategy: io.sentry.android.replay.capture.h_2, function: Function2<*, *, *>, value: Long) {
        this.kind = 4
        this.target = strategy
        this.argument = function as FrameCallback
        this.value = value
    }

    constructor(target: Any?, value: Long, argument: Any?, i: Int) {
        this.kind = i
        this.target = target
        this.value = value
        this.argument = argument
    }

    constructor(target: Any?, argument: Any?, value: Long, i: Int) {
        this.kind = i
        this.target = target
        this.argument = argument
        this.value = value
    }

    override fun run() {
        val value: Long = this.value
        when (this.kind) {
            0 -> (target as CaptureCallbackAdapter).callback.onCaptureSequenceCompleted(
                argument as CameraCaptureSession,
                -1,
                value
            )

            1 -> (target as RequestListener).onRequestSequenceCompleted(argument as RequestMetadata, value)
            2 -> {
                val plugin = target as AnalyticsPlugin
                val taskResult = argument as TaskResult
                // Any Exception from the analytics call goes into taskResult instead of escaping
                // run, so the TaskResult is settled on both paths.
                try {
                    val analytics: FirebaseAnalytics = plugin.analytics
                    val measurement: I3_2 = analytics.a
                    measurement.a(x3_2(measurement, value))
                    taskResult.setResult(null)
                } catch (e2: Exception) {
                    taskResult.setException(e2)
                }
            }

            3 -> {
                val appComponentsBreadcrumbsIntegration = target as AppComponentsBreadcrumbsIntegration
                val configuration: Configuration? = argument as Configuration?
                if (appComponentsBreadcrumbsIntegration.Y != null) {
                    var orientation: io.sentry.protocol.e_2? = null
                    // Orientation is read through getResources().getConfiguration(), not from the
                    // configuration argument, which only travels in the hint; 1 maps to PORTRAIT,
                    // 2 to LANDSCAPE, and any other value to undefined.
                    val i: Int = appComponentsBreadcrumbsIntegration.X.getResources()
                        .getConfiguration().orientation
                    if (i == 1) {
                        orientation = io.sentry.protocol.e_2.PORTRAIT
                    } else if (i == 2) {
                        orientation = io.sentry.protocol.e_2.LANDSCAPE
                    }
                    // Locale.ROOT keeps the lowercase stable across device locales; under a
                    // Turkish locale, PORTRAIT would otherwise get a dotless i.
                    val lowerCase: String =
                        if (orientation != null) orientation.name.lowercase(Locale.ROOT) else "undefined"
                    val breadcrumb: Breadcrumb = Breadcrumb(value)
                    breadcrumb.setType("navigation")
                    breadcrumb.setCategory("device.orientation")
                    breadcrumb.setData("position", lowerCase)
                    breadcrumb.setLevel(SentryLevel.INFO)
                    val hint: Hint = Hint()
                    hint.set("android:configuration", configuration)
                    appComponentsBreadcrumbsIntegration.Y.addBreadcrumb(breadcrumb, hint)
                }
            }

            4 -> {
                val strategy = target as io.sentry.android.replay.capture.h_2
                val frameCallback = argument as FrameCallback
                val replayCache: ReplayCache? = strategy.i
                // The frame callback runs only when the replay cache exists, but the cutoff below
                // is computed either way.
                if (replayCache != null) {
                    @Suppress("UNCHECKED_CAST")
                    (frameCallback as Function2<Any?, Any?, Any?>).invoke(replayCache, value)
                }
                // Example: if y.c() returns 100000 and the error replay duration is 30000, the
                // cutoff is 70000.
                val cutoff = strategy.y.c() - strategy.w.getSessionReplay().getErrorReplayDuration()
                val replayCache2: ReplayCache? = strategy.i
                val screenAtStart: String? = replayCache2?.m(cutoff)
                val delegate = strategy.m
                // getAndSet stores the new screen and returns the old one, so the task below is
                // built only when the screen at the cutoff changed, including a change from or to
                // null.
                val previous = delegate.b.getAndSet(screenAtStart)
                if (previous != screenAtStart) {
                    val task = io.sentry.android.replay.capture.b_2(previous, screenAtStart, delegate.d, 4)
                    val captureStrategy = delegate.c
                    val opts: SentryOptions = captureStrategy.a
                    // When threadChecker.c() is true the wrapped task is passed to submit;
                    // otherwise it runs inline, and any Throwable is logged at ERROR instead of
                    // propagating.
                    if (opts.threadChecker.c()) {
                        captureStrategy.e.submit(
                            io.sentry.android.replay.util.g_2(
                                io.sentry.android.replay.capture.a_2(6, task),
                                "CaptureStrategy.runInBackground"
                            )
                        )
                    } else {
                        try {
                            task.invoke()
                        } catch (th: Throwable) {
                            opts.logger
                                .f(SentryLevel.ERROR, "Failed to execute task CaptureStrategy.runInBackground", th)
                        }
                    }
                }
                val segments = strategy.z
                val booleanFlag = BooleanFlag()
                // o_2.o receives the segments and a j_2 built from the cutoff, strategy and
                // booleanFlag; renumbering runs only if the flag ends up true.
                kotlin.collections.o_2.o(segments, io.sentry.android.replay.j_2(cutoff, strategy, booleanFlag, 1))
                if (booleanFlag.value) {
                    // segment ids follow the order of the remaining segments
                    segments.forEachIndexed { index, item ->
                        val segment = item as io.sentry.android.replay.capture.k
                        // Example: with two segments left, they get ids 0 and 1, and every p_2
                        // event in each payload gets that same index as Y.
                        segment.a.setSegmentId(index)
                        val recordingPayload = segment.b.payload
                        if (recordingPayload != null) {
                            for (rRWebEvent in recordingPayload) {
                                if (rRWebEvent is io.sentry.rrweb.p_2) {
                                    rRWebEvent.Y = index
                                }
                            }
                        }
                    }
                }
            }

            5 -> {
                val componentListener = (target as VideoFrameListener).delegate as PlayerComponentListener
                val player = componentListener.player
                val collector = player.analyticsCollector
                val eventTime = collector.currentEventTime()
                // The rendered-frame event carries the output in argument and the value; listeners
                // are also told only when that output is the same instance as the player's
                // videoOutput.
                collector.sendEvent(eventTime, 26, RenderedFrameEvent(eventTime, argument, value))
                if (player.videoOutput === argument) {
                    player.listeners.sendEvent(26, ListenerEvent(19))
                }
            }

            else -> {
                val core = target as CrashReporterCore
                val str: String = argument as String
                val controller = core.controller
                val handler = controller.uncaughtHandler
                // The line is written only when there is no uncaught handler or it is not handling
                // an exception; otherwise the line is dropped.
                if (handler == null || !handler.handlingException.get()) {
                    (controller.logFileManager.store as LogStore).writeToLog(value, str)
                }
            }
        }
    }
}
