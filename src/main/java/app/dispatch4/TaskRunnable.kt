/*
 * TaskRunnable packs many small deferred actions into one Runnable: run() picks a branch by kind,
 * then casts target and payload to the types that branch expects, so a kind paired with the wrong
 * arguments fails with ClassCastException. The branches cover swapping a video surface, audio
 * source updates and release, diffing hash maps, forwarding webview channel messages, encoder
 * callbacks, starting a contact picker, one-shot value providers, thread setup, futures, camera
 * sessions and task-graph completion. Kind 15 posts a kind 16 TaskRunnable onto the encoder's
 * callback executor, so the two form one path. The runnable holds no state beyond its three
 * fields; every change lands on the target objects.
 */
package app.dispatch4

import app.audio.AudioSource
import app.audio.AudioSourceException
import app.audio.AudioSourceState
import app.audio.AudioTask
import app.bridge.AppLog
import app.camera.CameraSelectorHolder
import app.camera.CameraSession
import app.changes.ChangeCallback
import app.changes.HashChange
import app.changes.HashChangeType
import app.channels.MethodCall2
import app.components.CallbackQueue
import app.components.ExecutorPool
import app.components.LazyProvider
import app.contacts.ContactsPickerHandler
import app.dispatch3.MultiDispatcher
import app.encoder.CodecCallback
import app.encoder.EncodedFrame
import app.encoder.EncoderSession
import app.encoder.FormatMessage
import app.encoder.RecorderController
import app.encoder.Registry
import app.encoder.ResultListener
import app.events.ListenerEntry
import app.events.ListenerKey
import app.formatting.DatabaseIdFormatter
import app.functions.ErrorConsumer
import app.futures.ResultCompleter
import app.hashing.HashSnapshot
import app.holder.Wrapper
import app.lazy.Lazy2
import app.listeners.Listener
import app.messaging.BinaryMessenger
import app.messaging.StringCallback
import app.net.CollectionBuilders
import app.pigeon.AudioProfileBuilder
import app.preview.CameraListener
import app.providers.ValueSlot
import app.recording.AudioStats
import app.replies.ReplyHandler
import app.results.ResultState
import app.session.PreviewSession
import app.tasks.TaskHolder
import app.threads.PriorityTask
import app.threads.TaskFuture
import app.video.SurfaceConsumer
import app.webview.callbacks.Channel
import app.webview.callbacks.Instance
import app.webview.callbacks.PigeonInstanceManager
import app.work.TaskNode
import app.work.TaskOwner
import app.work.TaskResult
import android.app.Activity
import android.content.Intent
import android.graphics.SurfaceTexture
import android.media.MediaCodec
import android.media.MediaFormat
import android.os.StrictMode
import android.provider.ContactsContract
import android.view.Surface
import androidx.camera.core.CameraSelector
import androidx.camera.view.PreviewView
import com.google.android.gms.internal.mlkit_vision_mediapipe.a2_2
import io.sentry.android.core.k0_2
import java.util.concurrent.Callable
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executor
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.atomic.AtomicBoolean

/** Runs one of several deferred tasks; [kind] selects the task, [target] and [payload] are its arguments. */
class TaskRunnable(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val payload: Any?
) : Runnable {
    /**
     * Kinds 0 to 28 each have their own branch, and any other kind, including negative ones, falls
     * into the final else branch, which treats target as an ExecutorPool.
     */
    override fun run() {
        when (kind) {
            0 -> {
                // The texture arrives as payload and is wrapped in a new Surface, which is stored
                // on the work object together with the texture.
                val work = target as ScheduledWork; val texture = payload as SurfaceTexture
                val oldTexture = work.surfaceTexture
                val oldSurface = work.surface
                val surface = Surface(texture)
                work.surfaceTexture = texture
                work.surface = surface
                // Every consumer is switched to the new surface before the old texture and surface
                // are released, so no player is left rendering to a released surface. The list is
                // a CopyOnWriteArrayList, so consumers added or removed during the loop do not
                // break the iteration.
                for (consumer in work.surfaceListeners as CopyOnWriteArrayList<SurfaceConsumer>) {
                    consumer.player.setSurface(surface)
                }
                oldTexture?.release()
                oldSurface?.release()
            }
            1 -> {
                val dispatcher = target as MultiDispatcher; val t = payload as Throwable
                AppLog.error("Recorder", "Error occurred after audio source started.", t)
                // Every throwable is logged, but only an AudioSourceException reaches the
                // dispatcher's error consumer.
                if (t is AudioSourceException) {
                    (dispatcher.errorConsumer as ErrorConsumer).accept(t)
                }
            }
            2 -> {
                val audio = target as AudioSource; val config = payload as Registry
                // Ordinals 0 and 1 apply the registry, ordinal 2 raises an AssertionError, and any
                // higher ordinal is ignored. The check is by identity, so passing the registry
                // that is already current does nothing.
                val ordinal = audio.state.ordinal
                if (ordinal != 0 && ordinal != 1) {
                    if (ordinal == 2) {
                        throw AssertionError("AudioSource is released")
                    }
                } else if (audio.currentRegistry !== config) {
                    audio.applyRegistry(config)
                }
            }
            3 -> {
                // The release work runs only in states 0 and 1. In any other state the completer
                // is still set to null, so releasing twice succeeds quietly.
                val audio = target as AudioSource; val c = payload as ResultCompleter
                try {
                    val ordinal = audio.state.ordinal
                    if (ordinal == 0 || ordinal == 1) {
                        // The registry is cleared first, then the stream is marked closed. The
                        // delegate's released flag is flipped with getAndSet, so its AudioTask
                        // kind 3 is posted at most once even if release runs again.
                        audio.applyRegistry(null)
                        (audio.stream.closed as AtomicBoolean).getAndSet(true)
                        val delegate = audio.delegate
                        if (!delegate.released.getAndSet(true)) {
                            delegate.executor.execute(AudioTask(delegate, 3))
                        }
                        audio.cleanup()
                        audio.setState(AudioSourceState.RELEASED)
                    }
                    c.set(null)
                } catch (e: Throwable) {
                    // Any throwable from the release steps completes the future exceptionally
                    // instead of escaping run().
                    c.setException(e)
                }
            }
            4 -> {
                val audio = target as AudioSource; val st = payload as MultiDispatcher
                // The current amplitude is copied into the dispatcher's stats object.
                val amplitude = audio.amplitude
                (st.stats as AudioStats).amplitude = amplitude
            }
            5 -> {
                val session = target as PreviewSession; val old = payload as Map<String, Int>
                val snapshot = (session.hashSnapshot as Lazy2).value as HashSnapshot
                val onChangesDetected = ChangeCallback(session, 1)
                val onHashesUpdated = ChangeCallback(session, 2)
                // The old and current hash maps are compared. For example, old {a=1, b=2, d=4} and
                // current {a=1, b=3, c=5} give UPDATED b and ADDED c in the order of the current
                // map, and then REMOVED d.
                val current = snapshot.currentHashes()
                val changes = CollectionBuilders.newListBuilder()
                for (entry in current.entries) {
                    val key = entry.key as String
                    val hash = (entry.value as Number).toInt()
                    if (!old.containsKey(key)) {
                        changes.add(HashChange(HashChangeType.ADDED, key))
                        continue
                    }
                    val previous = old[key]
                    // A key stored in the old map with a null value always counts as UPDATED.
                    if (previous == null || previous != hash) {
                        changes.add(HashChange(HashChangeType.UPDATED, key))
                    }
                }
                // Keys that were hashed before but are gone now
                val removed = ArrayList<String>()
                for (key in old.keys) {
                    if (!current.containsKey(key)) {
                        removed.add(key)
                    }
                }
                // Removed keys are collected separately, so they always come after every ADDED and
                // UPDATED entry.
                for (key in removed) {
                    changes.add(HashChange(HashChangeType.REMOVED, key))
                }
                val built = CollectionBuilders.build(changes)
                // The changes callback fires only when at least one change exists, but the current
                // hashes are always passed on.
                if (!built.isEmpty()) {
                    onChangesDetected.invoke(built)
                }
                onHashesUpdated.invoke(current)
            }
            6 -> {
                val session = target as PreviewSession; val code = payload as String
                // If the session has no event sink, the code is dropped.
                val sink = session.eventSink as StringCallback?
                sink?.onValue(code)
            }
            7 -> {
                val event = target as Instance; val cb = payload as String
                val api: Channel = event.api
                val callback = DatabaseIdFormatter(1)
                val registrar: AudioProfileBuilder = api.registrar
                // When the instance is unknown to the instance manager, a2_2.t is called with the
                // error code and message and nothing is sent. Otherwise the event and the message
                // string go over the postMessage channel, and the reply goes to a ReplyHandler of
                // kind 12.
                if (!(registrar.instanceManager as PigeonInstanceManager).containsInstance(event)) {
                    a2_2.t(
                        "missing-instance-error",
                        "Callback to `JavaScriptChannel.postMessage` failed because native instance was not in the instance manager.",
                        ""
                    )
                } else {
                    val messenger = registrar.messenger as BinaryMessenger
                    val codec = registrar.codec()
                    MethodCall2(
                        messenger, "dev.flutter.pigeon.webview_flutter_android.JavaScriptChannel.postMessage", codec,
                        null
                    ).send(kotlin.collections.j_2.g(event, cb), ReplyHandler(12, callback))
                }
            }
            8 -> {
                val controller = target as RecorderController; val listener = payload as ResultListener
                controller.pendingListeners.remove(listener)
            }
            9 -> {
                val executor = target as Executor; val msg = payload as CodecCallback
                // The callback is not run here; it is wrapped and posted to the given executor.
                executor.execute(k0_2(18, msg))
            }
            10 -> {
                val controller = target as RecorderController; val c = payload as ResultCompleter
                controller.pendingCompleters.remove(c)
            }
            11 -> {
                val entry = target as Map.Entry<*, *>; val state = payload as ResultState
                (entry.key as Listener).onResult(state)
            }
            12 -> {
                val registry = target as Registry; val listener = payload as Listener
                registry.listeners.remove(listener)
            }
            13 -> {
                val listener = target as Listener; val state = payload as ResultState
                listener.onResult(state)
            }
            14 -> {
                val callback = target as CodecCallback; val e: Throwable = payload as MediaCodec.CodecException
                val controller = callback.controller
                // States 0, 7 and 8 drop the error. States 1 to 6 report it with code 1 and the
                // exception's message, and any other ordinal throws.
                when (controller.state.ordinal) {
                    0, 7, 8 -> {
                    }
                    1, 2, 3, 4, 5, 6 -> controller.notifyError(e.message, 1, e)
                    else -> throw IllegalStateException("Unknown state: " + controller.state)
                }
            }
            15 -> {
                val callback = target as CodecCallback; val mf = payload as MediaFormat
                // After a codec reset, a late format change is logged and dropped.
                if (callback.isReset) {
                    AppLog.warn(callback.controller.tag, "Receives onOutputFormatChanged after codec is reset.")
                } else {
                    when (callback.controller.state.ordinal) {
                        0, 7, 8 -> {
                        }
                        1, 2, 3, 4, 5, 6 -> {
                            val session: EncoderSession
                            val executor: Executor
                            // The session and the executor are read together under the controller
                            // lock so that they match. The post itself happens outside the lock.
                            synchronized(callback.controller.lock) {
                                val controller = callback.controller
                                session = controller.callback
                                executor = controller.callbackExecutor
                            }
                            try {
                                executor.execute(TaskRunnable(16, session, mf))
                            } catch (e: RejectedExecutionException) {
                                AppLog.error(callback.controller.tag, "Unable to post to the supplied executor.", e)
                            }
                        }
                        else -> throw IllegalStateException("Unknown state: " + callback.controller.state)
                    }
                }
            }
            16 -> {
                val codec = target as EncoderSession; val format = payload as MediaFormat
                    // The format is wrapped in a FormatMessage of type 1 before it is sent to the
                    // session.
                    codec.send(FormatMessage(1, format))
            }
            17 -> {
                val codec = target as EncoderSession; val frame = payload as EncodedFrame
                codec.handleEncodedFrame(frame)
            }
            18 -> {
                val activity = target as Activity; val contactPicker = payload as ContactsPickerHandler

                // The result comes back to the activity's onActivityResult under the handler's
                // request code.
                val intent = Intent(Intent.ACTION_PICK); intent.type =
                    ContactsContract.Contacts.CONTENT_TYPE; activity.startActivityForResult(
                    intent, contactPicker.requestCode
                )
            }
            19 -> {
                val owner = target as LazyProvider; val slot = payload as ValueSlot
                // The EMPTY sentinel marks an unprovided owner, so a second call fails here.
                if (owner.delegate !== LazyProvider.EMPTY) {
                    throw IllegalStateException("provide() can be called only once.")
                }
                // The pending consumer is taken and the delegate is set in one locked step, and
                // the consumer is then fed outside the lock.
                val pending = synchronized(owner) {
                    val current = owner.pending
                    owner.pending = null
                    owner.delegate = slot
                    current
                }
                pending.provide(slot)
            }
            20 -> {
                val owner = target as CallbackQueue; val slot = payload as ValueSlot
                synchronized(owner) {
                    // Queue the slot until values are collected, otherwise resolve it right away
                    if (owner.values == null) {
                        owner.pendingProviders.add(slot)
                    } else {
                        owner.values.add(slot.get())
                    }
                }
            }
            21 -> {
                val entry = target as Map.Entry<*, *>; val key = payload as ListenerEntry
                (entry.key as ListenerKey).onEntry(key)
            }
            22 -> {
                val holder = target as TaskHolder; val state = payload
                // The payload is passed on uncast.
                holder.listener.onStateChanged(state)
            }
            23 -> {
                val task = target as PriorityTask; val work = payload as Runnable
                // The priority and the optional StrictMode policy are set on the current thread
                // before the work runs, and they stay set on that thread afterwards.
                android.os.Process.setThreadPriority(task.priority); task.threadPolicy?.let { StrictMode.setThreadPolicy(it) }; work.run()
            }
            24 -> {
                // The wrapped value must be a TaskFuture. It receives either the callable's result
                // or its Exception, while any Error escapes run().
                val callable = target as Callable<*>; val deferred =
                    (payload as Wrapper).value; val future = deferred as TaskFuture; try {
                    future.set(callable.call())
                } catch (e: Exception) {
                    future.setException(e)
                }
            }
            25 -> {
                val holder = target as CameraSelectorHolder; val selector = payload as CameraSelector
                holder.selector = selector
            }
            26 -> {
                val wrapper = target as Wrapper; val listener = payload as CameraListener
                (wrapper.value as PreviewView).L0.a(listener)
            }
            27 -> {
                val session = target as CameraSession; val listener = payload as CameraListener
                // The active request and output are cleared only when this exact listener is the
                // active one. Any pending release is released and cleared in every case.
                val active = session.activeRequest
                if (active != null && active === listener) {
                    session.activeRequest = null; session.activeOutput = null
                }; session.pendingRelease?.release(); session.pendingRelease = null
            }
            28 -> {
                val node = target as TaskNode; val aResult = payload as TaskResult
                // The beforeComplete hook runs before the result is stored, and onComplete runs
                // after it, so onComplete always sees node.result set.
                aResult.beforeComplete.run()
                node.result = aResult
                node.onComplete.run()
            }
            else -> {
                val e = target as ExecutorPool; val node = payload as TaskNode
                synchronized(e) {
                    // The finished set is copied before this node is added, so the later refresh
                    // loop covers only nodes that had already finished.
                    val affected = HashSet(e.finishedNodes)
                    e.runningNodes.remove(node)
                    e.finishedNodes.add(node)
                    val event = node.result?.event
                    // Drop the token unless its owner still retains it
                    if (event == null || !(event.X as TaskOwner).isRetained()) {
                        // A token is removed only when the result exists and has a non-null
                        // completion token.
                        if (node.result?.completionToken() != null) {
                            val tokens = e.tokens as HashMap<Any?, Any?>
                            tokens.remove(node.result?.completionToken())
                        }
                    }
                    // The node is refreshed first, then every previously finished node, all still
                    // under the pool lock.
                    e.refresh(node)
                    for (d in affected) {
                        e.refresh(d)
                    }
                }
            }
        }
    }
}
