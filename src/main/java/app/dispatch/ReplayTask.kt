/*
 * A Runnable that stores a target, three untyped arguments, a long value and a tag, and performs
 * one of three actions chosen by the tag when run. Tag 0 reports a lost camera capture buffer to a
 * capture callback. Tag 1 starts initialization on a controller, then either posts an
 * InitializationTask to a handler or hands it to the controller's background executor. Any other
 * tag passes elapsed time since a stored date, with recording settings, to a frame callback.
 * Arguments must match the types the chosen branch casts to, or run() throws ClassCastException.
 */
package app.dispatch

import app.replay.FrameCallback
import app.camera.CaptureWrapper
import app.loader.CaptureController
import app.loader.InitRunnable
import app.callback.ReplayCallback
import app.flags.ErrorCallback
import app.net.AppContextHolder
import app.recorder.ReplayRecorder
import io.sentry.android.replay.ScreenshotRecorderConfig
import io.sentry.android.replay.capture.e_2
import io.sentry.android.replay.capture.o_2
import io.sentry.protocol.SentryId
import app.loader.CaptureCallbackHolder
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CaptureRequest
import android.os.Handler
import android.os.Looper
import android.view.Surface
import java.util.Date
import java.util.concurrent.ExecutorService

class ReplayTask : Runnable {
    val target: Any?
    val firstArg: Any?
    val secondArg: Any?
    val thirdArg: Any?
    val startTime: Long
    // Selects which action run() performs
    val tag: Int

    /**
     * Stores the values without checking them, so a wrong type only fails when run() casts it.
     */
    constructor(target: Any?, firstArg: Any?, secondArg: Any?, thirdArg: Any?, startTime: Long, tag: Int) {
        this.target = target
        this.firstArg = firstArg
        this.secondArg = secondArg
        this.thirdArg = thirdArg
        this.startTime = startTime
        this.tag = tag
    }

    /**
     * Fixes the tag at 2 so run() takes the last branch; the function is cast to FrameCallback
     * here, so a function of another type fails at construction.
     */
    constructor(target: o_2, startTime: Long, firstArg: SentryId, secondArg: ScreenshotRecorderConfig, thirdArg: Function1<*, *>) : this(
        target = target,
        firstArg = firstArg,
        secondArg = secondArg,
        thirdArg = thirdArg as FrameCallback,
        startTime = startTime,
        tag = 2
    )

    override fun run() {
        when (tag) {
            0 -> {
                val outer = target as CaptureWrapper
                val session = firstArg as CameraCaptureSession
                val request = secondArg as CaptureRequest
                val surface = thirdArg as Surface
                val callback: CameraCaptureSession.CaptureCallback = (outer as CaptureCallbackHolder).callback
                // startTime goes into the frame-number parameter of onCaptureBufferLost.
                callback.onCaptureBufferLost(session, request, surface, startTime)
            }
            1 -> {
                val recorder = target as ReplayRecorder
                val controller = firstArg as CaptureController
                val handler = secondArg as Handler
                val callback = thirdArg as ReplayCallback
                // Initialization starts before either check below.
                controller.startInitialization(AppContextHolder.context)
                val context = AppContextHolder.context
                val task = InitializationTask(recorder, controller, callback, startTime)
                // Looper.myLooper() is null on a thread without a looper, so such a thread also
                // fails this check.
                if (Looper.myLooper() != Looper.getMainLooper()) {
                    throw IllegalStateException("ensureInitializationComplete must be called on the main thread")
                }
                // A null error callback means startInitialization has not set it yet.
                val errorCallback = controller.errorCallback as ErrorCallback?
                if (errorCallback == null) {
                    throw IllegalStateException("ensureInitializationComplete must be called after startInitialization")
                }
                // When isMainThread is true the task runs through the handler; otherwise the
                // background executor runs InitRunnable with the context, handler and task.
                if (controller.isMainThread) {
                    handler.post(task)
                } else {
                    val executor = controller.backgroundExecutor as ExecutorService
                    executor.execute(InitRunnable(controller, context, handler, task, 0))
                }
            }
            else -> {
                val outer: e_2 = target as o_2
                val id = firstArg as SentryId
                val config = secondArg as ScreenshotRecorderConfig
                val callback = thirdArg as FrameCallback
                // When no date is stored, the callback is never invoked.
                val lastFrame = outer.k_2.a(outer, e_2.v[1]) as Date?
                if (lastFrame != null) {
                    val lastDate = lastFrame.time
                    // Date.time is milliseconds, so a startTime of 10500 and a stored time of
                    // 10000 give a diff of 500.
                    val diff = startTime - lastDate
                    // The unchecked cast lets the callback receive whatever the call below
                    // returns, built from the diff, date, id and recording height, width, frame
                    // rate and bit rate.
                    @Suppress("UNCHECKED_CAST")
                    (callback as Function1<Any?, Any?>).invoke(
                        e_2.l(
                            outer,
                            diff,
                            lastFrame,
                            id,
                            outer.h(),
                            config.recordingHeight,
                            config.recordingWidth,
                            config.frameRate,
                            config.bitRate
                        )
                    )
                }
            }
        }
    }
}
