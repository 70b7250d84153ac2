/*
 * Carries out one of several unrelated jobs on whatever thread runs it, chosen by type and fed by
 * three untyped arguments that each branch casts to the types it needs. The jobs include
 * forwarding a WebViewClient load request over a platform channel, stopping or flushing a media
 * codec and then settling its state, registering listeners, and launching activities or permission
 * requests. Others start an emoji font load, bind a preview surface and end a view transition. The
 * fields are read-only, so a runnable does the same job every time it runs, and a wrong argument
 * type fails with a ClassCastException at the cast.
 */
package app.webview.callbacks

import activities.EditRequest
import activities.StartRequest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.camera.video.internal.compat.quirk.StopCodecAfterSurfaceRemovalCrashMediaServerQuirk
import camera.CameraListener
import channels.MethodCall2
import com.google.android.gms.internal.mlkit_vision_mediapipe.a2_2
import compat.PermissionHelper
import emoji.FontProviders
import emoji.LoadCallback
import encoder.CodecCallback
import encoder.EncoderError
import encoder.EncoderSession
import encoder.EncoderTask
import encoder.RecorderController
import encoder.RecorderState
import encoder.Registry
import encoder.StreamingState
import fonts.FontLoader
import fonts.FontLoaderImpl
import fonts.LoadTask
import functions.DatabaseIdFormatter
import io.flutter.plugin.common.a_2
import java.util.concurrent.Executor
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.ThreadPoolExecutor
import kotlin.collections.j_2
import lifecycle.Releasable
import app.bridge.AppLog
import messaging.BinaryMessenger
import observable.Listener
import permissions.OpenSettingsHandler
import permissions.RequestHandler
import preview.PreviewController
import quirks.QuirkRegistry
import support.NumberSource
import app.dispatch4.TaskRunnable
import text.FontRequest
import transitions.TransitionCallback
import transitions.TransitionHolder
import uz.myid.android.sdk.flow2.createIntent
import uz.myid.android.sdk.flow2.e1_2
import uz.myid.android.sdk.crypto2.e_2

/**
 * Runs one of several posted tasks; [type] selects the task and the three
 * arguments carry its inputs.
 */
class DispatchRunnable(
    val type: Int,
    val arg1: Any?,
    val arg2: Any?,
    val arg3: Any?
) : Runnable {

    /**
     * Any type outside 0 to 12 falls to the view-transition branch at the end.
     */
    override fun run() {
        when (type) {
            0 -> {
                val webViewClientInstance = arg1 as PigeonInstanceHolder
                val view = arg2 as WebView
                val request = arg3 as WebResourceRequest
                val registrar = webViewClientInstance.access.registrar
                val callback = DatabaseIdFormatter(3)
                // If the client instance is no longer in the instance manager, the a2_2.t call is
                // made, nothing is sent and the branch returns.
                if (!(registrar.instanceManager as PigeonInstanceManager).containsInstance(webViewClientInstance)) {
                    a2_2.t(
                        "missing-instance-error",
                        "Callback to `WebViewClient.requestLoading` failed because native instance was not in the instance manager.",
                        ""
                    )
                    return
                }
                // The message lists the client, the view and the request in that order, and the
                // reply goes to a PigeonCallback.
                val channel = MethodCall2(
                    registrar.binaryMessenger as BinaryMessenger,
                    "dev.flutter.pigeon.webview_flutter_android.WebViewClient.requestLoading",
                    registrar.messageCodec(),
                    null
                )
                channel.send(
                    j_2.g(webViewClientInstance, view, request),
                    PigeonCallback(2, callback)
                )
            }

            // The secondary constructor builds this case: the string and throwable become an
            // EncoderError reported to the session.
            1 -> {
                (arg1 as EncoderSession).reportError(EncoderError(arg2 as String, arg3 as Throwable))
            }

            2 -> {
                val controller = arg1 as RecorderController
                val inputBuffers = arg2 as ArrayList<*>
                val completion = arg3 as Runnable

                // In ERROR state nothing is stopped or flushed, but completion and the state
                // handling below still run.
                if (controller.state != RecorderState.ERROR) {
                    if (inputBuffers.isNotEmpty()) {
                        AppLog.debug(controller.tag, "encoded data and input buffers are returned")
                    }
                    // Stopping or flushing without a close happens only while streaming, not
                    // released, and with no StopCodecAfterSurfaceRemovalCrashMediaServerQuirk
                    // registered; flushed is set on both of these paths, which later skips
                    // closeCodec.
                    if (controller.mode is StreamingState &&
                        !controller.released &&
                        QuirkRegistry.instance.find(StopCodecAfterSurfaceRemovalCrashMediaServerQuirk::class.java) == null
                    ) {
                        if (controller.stopOnly) {
                            AppLog.debug(controller.tag, "mMediaCodec.stop()")
                            controller.codec.stop()
                        } else {
                            AppLog.debug(controller.tag, "mMediaCodec.flush()")
                            controller.codec.flush()
                        }
                        controller.flushed = true
                    } else {
                        AppLog.debug(controller.tag, "mMediaCodec.stop()")
                        controller.codec.stop()
                    }
                }

                // completion runs before the state is read, so any state it changes decides what
                // follows.
                completion.run()

                val previousState = controller.state
                // A pending release wins: the controller is released and never moved to
                // CONFIGURED.
                if (previousState == RecorderState.PENDING_RELEASE) {
                    controller.release()
                    return
                }
                // Example: previous state PENDING_START_PAUSED with flushed false closes the
                // codec, sets CONFIGURED, then calls start and pause in that order.
                if (!controller.flushed) {
                    controller.closeCodec()
                }
                controller.setState(RecorderState.CONFIGURED)
                if (previousState == RecorderState.PENDING_START ||
                    previousState == RecorderState.PENDING_START_PAUSED
                ) {
                    controller.start()
                    if (previousState == RecorderState.PENDING_START_PAUSED) {
                        controller.pause()
                    }
                }
            }

            3 -> {
                val registry = arg1 as Registry
                val listener = arg2 as Listener
                val executor = arg3 as Executor
                // The map is keyed by listener, so registering the same listener again replaces
                // its executor; the task posted next carries the registry's current resultState.
                registry.listeners[listener] = executor
                executor.execute(TaskRunnable(13, listener, registry.resultState))
            }

            4 -> {
                val mediaCodec = arg1 as CodecCallback
                val executor = arg2 as Executor
                val uploader = arg3 as EncoderSession
                val controller = mediaCodec.controller
                if (controller.state != RecorderState.ERROR) {
                    try {
                        // Nothing is posted in ERROR state, and a rejected post is only logged as
                        // a warning, so the exception never reaches the caller.
                        executor.execute(EncoderTask(uploader, 1))
                    } catch (e: RejectedExecutionException) {
                        AppLog.warn(controller.tag, "Unable to post to the supplied executor.", e)
                    }
                }
            }

            5 -> {
                (arg1 as Activity).startActivityForResult(arg2 as Intent, (arg3 as StartRequest).requestCode)
            }

            6 -> {
                val activity = arg1 as Activity
                val uri = arg2 as Uri
                val request = arg3 as EditRequest

                // ACTION_EDIT with the uri as data; the result comes back under the request's
                // code.
                val intent = Intent(Intent.ACTION_EDIT, uri)
                activity.startActivityForResult(intent, request.requestCode)
            }

            7 -> {
                val fontRequest = arg1 as FontRequest
                val loadCallback = arg2 as LoadCallback
                val executor = arg3 as ThreadPoolExecutor
                try {
                    // A missing provider throws into the catch below, so the callback learns of it
                    // through onFailure.
                    val info = FontProviders.find(fontRequest.query)
                        ?: throw RuntimeException("EmojiCompat font provider not available on this device.")
                    (info.loader as FontLoaderImpl).let {
                        // The executor is assigned under the loader's lock before load is called.
                        synchronized(it.lock) {
                            it.executor = executor
                        }
                    }
                    (info.loader as FontLoader).load(
                        LoadTask(loadCallback, executor)
                    )
                } catch (e: Throwable) {
                    // On any failure, including one thrown by load, the callback gets the
                    // throwable and the pool stops accepting new tasks.
                    loadCallback.onFailure(e)
                    executor.shutdown()
                }
            }

            8 -> {
                val holder = arg1 as OpenSettingsHandler
                val intent = arg2 as Intent
                val result = arg3 as a_2
                // If startActivity throws, no success reply is sent.
                holder.context.startActivity(intent)
                holder.replySuccess(result, null)
            }

            9 -> {
                PermissionHelper.requestPermissions(
                    arg1 as Activity,
                    arg2 as Array<String>,
                    (arg3 as RequestHandler).requestCode
                )
            }

            10 -> {
                val controller = arg1 as PreviewController
                val listener = arg2 as CameraListener
                val releaser = arg3 as Releasable

                val surfaceProvider = controller.surfaceProvider
                // After the reset, a pending close short-circuits: the flag is cleared, the
                // listener is told and its closer is closed with null, and nothing is bound.
                surfaceProvider.reset()
                if (surfaceProvider.pendingClose) {
                    surfaceProvider.pendingClose = false
                    listener.onClose()
                    listener.closer.close(null)
                    return
                }
                // Otherwise the listener, releaser and requested size are stored, and ready is
                // cleared before the surface check.
                surfaceProvider.listener = listener
                surfaceProvider.releasable = releaser
                val size = listener.size
                surfaceProvider.size = size
                surfaceProvider.ready = false
                // When the current surface is not ready, the holder is resized to the requested
                // width and height and binding waits for the new surface.
                if (!surfaceProvider.isSurfaceReady()) {
                    AppLog.debug("SurfaceViewImpl", "Wait for new Surface creation.")
                    surfaceProvider.binding.surfaceView.holder.setFixedSize(size.width, size.height)
                }
            }

            11 -> {
                // The SDK's dispatcher takes its arguments as one array.
                val args = arrayOf<Any?>(arg1 as e_2, arg2 as Int, arg3 as createIntent)
                // last is drawn before the three inline next calls, so reordering these lines
                // changes which argument receives which value.
                val last = NumberSource.next()
                createIntent.D(
                    NumberSource.next(),
                    971521893,
                    -971521880,
                    NumberSource.next(),
                    NumberSource.next(),
                    last,
                    args
                )
            }

            12 -> {
                val target = arg1 as e_2
                e1_2.w(arg2 as Int, arg3 as e1_2, target)
            }

            else -> {
                val parent = arg1 as ViewGroup
                val view = arg2 as View
                val holder = arg3 as TransitionHolder
                // The parent ends the transition before the adapter finishes the holder.
                parent.endViewTransition(view)
                (holder.owner.adapter as TransitionCallback).finish(holder)
            }
        }
    }

    /**
     * variant is not stored; every instance built this way runs type 1.
     */
    constructor(session: EncoderSession, variant: Int, message: String, error: Throwable) :
        this(1, session, message, error)
}
