/*
 * Holds an integer kind and two untyped payloads and implements many single-method callback
 * interfaces. Each method casts first and second to the types that callback needs.
 * attachCompleter, run and the transaction accept branch on kind, while the other methods ignore
 * it. The caller must therefore invoke the method that matches the payloads it supplied, because a
 * mismatch fails with ClassCastException. The callbacks cover Sentry scope and baggage hooks,
 * picture-taking and surface futures, reading JSON numbers, trace-wrapped component creation,
 * fan-out of events and forwarding of media load events.
 */
package app.bridge3

import app.bridge.CameraLogger
import app.bridge.ExecutorProvider
import app.bridge.FutureAdapter
import app.callbacks.FailureListener
import app.camera.CameraControlBase
import app.capture.CaptureConfig
import app.capture.CaptureController
import app.capture.CaptureSession
import app.common.JobCompletionTask
import app.components.ComponentCreator
import app.components.ComponentScope
import app.components.ComponentSpec
import app.concurrent.Completer
import app.concurrent.CompleterResolver
import app.events.EventHandler
import app.events.EventPayload
import app.futures.FailedFuture
import app.futures.FutureFunction
import app.futures.FutureUtils
import app.handlers.CompleterConsumer
import app.imagecapture.CaptureProcessor
import app.imagecapture.TakePictureResolver
import app.imaging.ImageCaptureOwner
import app.listeners.EventConsumer
import app.media.MediaEventContext
import app.mediaload.LoadData
import app.net.IntSource
import app.pending.PendingValue
import app.preview.CaptureResultCallback
import app.preview.PreviewConfig
import app.preview.TextureSurfaceProvider
import app.queue.SerialTaskQueue
import app.queue.TaskQueue
import app.results.ResultSink
import app.scopes.ScopeTransactionCallback
import app.state.ImageCaptureHost
import app.tasks2.DispatchTask
import com.google.common.util.concurrent.ListenableFuture
import io.sentry.H_2
import io.sentry.IScope
import io.sentry.ITransaction
import io.sentry.JsonObjectReader
import io.sentry.PropagationContext
import io.sentry.Scope
import io.sentry.ScopeCallback
import io.sentry.Sentry
import io.sentry.SentryOptions
import io.sentry.U0
import io.sentry.android.core.ActivityLifecycleIntegration
import io.sentry.android.core.t0_2
import io.sentry.android.core.z0_2
import io.sentry.flutter.SentryFlutterPlugin
import io.sentry.protocol.SentryId
import io.sentry.q1_2
import uz.myid.android.sdk.decode.c_2
import android.app.Activity
import android.os.Trace
import android.view.Surface
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.Objects
import kotlin.Pair
import kotlin.jvm.functions.Function0

class TaskAdapter : EventConsumer, FutureFunction, ComponentCreator, H_2, Scope.IWithTransaction, ScopeCallback, t0_2, Scope.IWithPropagationContext, EventHandler, CompleterResolver, FailureListener {
    @JvmField val kind: Int
    @JvmField val first: Any?
    @JvmField val second: Any?

    constructor(
        kind: Int,
        first: Any?,
        second: Any?,
    ) {
        this.kind = kind
        this.first = first
        this.second = second
    }

    /**
     * Runs only when isOnShakeEnabled reports false. The activity is held weakly, so one that has
     * been collected, is finishing or is destroyed is skipped; otherwise DispatchTask kind 12 runs
     * on its UI thread.
     */
    override fun a() {
        val dialogHandler = first as z0_2
        val hintWeak = second as WeakReference<*>

        if (!Sentry.getCurrentScopes().getOptions().getFeedbackOptions().x.isOnShakeEnabled()
        ) {
            val activity = hintWeak.get() as Activity?

            if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                activity.runOnUiThread(
                    DispatchTask(
                        12,
                        dialogHandler,
                        activity,
                    ),
                )
            }
        }
    }

    override fun accept(
        p0: PropagationContext,
    ) {
        // Expects the scope as first and the SentryOptions as second.
        val scope = (first as IScope)
        val options = (second as SentryOptions)
        val baggage = p0.e

        // Only a still mutable baggage is filled from the scope and then frozen
        if (baggage.f) {
            val propagationContext = scope.getPropagationContext()
            val replayId = scope.getReplayId()
            baggage.d("sentry-trace_id", propagationContext.a.toString())
            baggage.d("sentry-public_key", options.retrieveParsedDsn().b)
            baggage.d("sentry-release", options.getRelease())
            baggage.d("sentry-environment", options.getEnvironment())
            // The replay id is written only when it differs from SentryId.EMPTY_ID, so a scope
            // without a replay adds no replay entry.
            if (SentryId.EMPTY_ID != replayId) {
                baggage.d("sentry-replay_id", replayId.toString())
            }
            baggage.d("sentry-org_id", options.getEffectiveOrgId())
            baggage.d("sentry-transaction", null)
            if (baggage.f) {
                baggage.c = null
            }
            baggage.d("sentry-sampled", null)
            baggage.f = false
        }
    }

    /**
     * Expects a CaptureSession as first and a list of CaptureConfig as second.
     */
    override fun apply(
        o: Any?,
    ): ListenableFuture<*> {
        val session = (first as CaptureSession)
        val configs = (second as ArrayList<*>)
        val host = session.delegate as ImageCaptureHost
        // Quality (default 100) and rotation (default 0) are read only from the first config and
        // any later entries are ignored. An empty list throws IndexOutOfBoundsException.
        val quality = (configs[0] as CaptureConfig).options.retrieve(CaptureConfig.QUALITY_OPTION, 100) as Int?
        Objects.requireNonNull(quality)
        val qualityValue: Int = quality!!
        val rotation = (configs[0] as CaptureConfig).options.retrieve(CaptureConfig.ROTATION_OPTION, 0) as Int?
        Objects.requireNonNull(rotation)
        val rotationValue: Int = rotation!!
        val pipeline = (host.owner as ImageCaptureOwner).pipeline
        // When the pipeline is missing, a FailedFuture carrying the exception is returned instead
        // of throwing, so the caller sees the failure through the future.
        if (pipeline != null) {
            val processor = pipeline.processor as CaptureProcessor
            return FutureUtils.wrap(FutureAdapter.toFuture(TakePictureResolver(processor, qualityValue, rotationValue)))
        }
        val s = "Failed to take picture: pipeline is not ready."
        return FailedFuture(
            1,
            Exception(s),
        )
    }

    override fun b(): Any? {
        val reader = second as JsonObjectReader
        val nextDouble = reader.nextDouble()
        // For 3.0 toInt gives 3, which compares equal, so the Int 3 is returned; 2.5 stays a
        // Double. 1e10 saturates to Int.MAX_VALUE and no longer compares equal, so it also stays a
        // Double, and NaN becomes 0 and is returned as NaN.
        val i1 = nextDouble.toInt()
        // Whole numbers are returned as Int, everything else as Double
        if (i1.toDouble() == nextDouble) {
            return i1
        }
        return nextDouble
    }

    fun deliverResult(
        result: io.flutter.plugins.localauth.h_2,
    ) {
        val j = (first as io.flutter.plugins.localauth.e_2)

        // Only the call that flips the flag from true to false delivers the result; any later call
        // finds false and drops its result.
        if (j.Z.compareAndSet((true), (false))) {
            (second as ResultSink).deliver(result)
        }
    }

    override fun create(c: ComponentScope): Any? {
        try {
            // first is the section name. The finally block ends the section even when the factory
            // throws, which keeps begin and end calls balanced on the thread.
            Trace.beginSection(first as String)
            return (second as ComponentSpec).factory.create(c)
        } finally {
            Trace.endSection()
        }
    }

    /**
     * Both handlers receive the payload in order. If the first one throws, the second is never
     * called.
     */
    override fun handle(b: EventPayload) {
        (first as EventHandler).handle(b)
        (second as EventHandler).handle(b)
    }

    /**
     * The exception goes to c_2.d inside a one-element array. The returned Pair gives an Int?
     * passed to b and a String? passed to f, in that order, and then the Function0 payload is
     * invoked.
     */
    override fun onFailure(e: Exception) {
        val sdkCallback = (first as c_2)
        val function = (second as Function0<*>)
        val counter = c_2.e + 45
        c_2.f = counter % 128
        if (counter % 2 == 0) {
            val args = arrayOf<Any?>(e)
            val noise1 = IntSource.next()
            val noise2 = IntSource.next()
            val noise3 = IntSource.next()
            val pair = c_2.d(IntSource.next(), noise3, 172898548, noise1, -172898547, noise2, args) as Pair<*, *>
            val code = pair.first as Int?
            val message = pair.second as String?
            sdkCallback.b(code)
            sdkCallback.f(message)
            function.invoke()
            val unused = 82 / 0
        } else {
            val args = arrayOf<Any?>(e)
            val noise1 = IntSource.next()
            val noise2 = IntSource.next()
            val noise3 = IntSource.next()
            val pair = c_2.d(IntSource.next(), noise3, 172898548, noise1, -172898547, noise2, args) as Pair<*, *>
            val code = pair.first as Int?
            val message = pair.second as String?
            sdkCallback.b(code)
            sdkCallback.f(message)
            function.invoke()
        }
        c_2.f = (c_2.e + 31) % 128
    }

    /**
     * Each branch wires the completer to its payload and returns a descriptive label.
     */
    override fun attachCompleter(
        completer: Completer,
    ): Any? = when (kind) {
        16 -> {
            val holder = (first as U0)
            // Any earlier pending value has its completer cancelled before it is replaced, so only
            // the newest value keeps a live completer.
            val previous = holder.X as PendingValue?
            if (previous != null) {
                (previous.completer as Completer).cancel()
            }

            val value = second
            holder.X = PendingValue(
                completer,
                value,
            )
            "PendingValue ${value}"
        }
        17 -> {
            val control = (first as CameraControlBase)
            val callbacks = (second as ArrayList<Any?>)
            val callback = CaptureResultCallback(completer, control)
            // The callback is added to the caller's list before it is registered with the
            // controller on the shared executor, so the caller keeps a handle to it.
            callbacks.add(callback)
            (control as CaptureController).addCallback(ExecutorProvider.get(), callback)
            "waitForCaptureResult"
        }
        18 -> {
            val y0 = (first as TextureSurfaceProvider)
            val u0 = (second as Surface)

            CameraLogger.debug(
                "TextureViewImpl",
                "Surface set on Preview.",
            )
            // The completer goes to CompleterConsumer kind 7, which receives the surface request's
            // result on the shared executor.
            y0.surfaceRequest.provideSurface(
                u0,
                ExecutorProvider.get(),
                CompleterConsumer(
                    7,
                    completer,
                ),
            )
            "provideSurface[request=${y0.surfaceRequest} surface=$u0]"
        }
        else -> {
            // For any other kind, a JobCompletionTask carrying the completer is queued behind
            // earlier tasks, and the string in second is returned as the label.
            val u0: TaskQueue = (first as SerialTaskQueue)
            val result = second as String
            u0.enqueue(
                JobCompletionTask(
                    8,
                    (completer),
                    u0,
                ),
            )
            result
        }
    }

    override fun run(
        scope: IScope,
    ) {
        // Kinds 7 and 10 install transaction callbacks on the scope. Any other kind passes first
        // as a String, together with second and the scope, to the plugin companion.
        when (kind) {
            7 -> {
                scope.withTransaction(
                    io.sentry.android.core.e_2(
                        (first as ActivityLifecycleIntegration),
                        scope,
                        second as ITransaction,
                    ),
                )
            }
            10 -> {
                scope.withTransaction(
                    ScopeTransactionCallback(
                        9,
                        (first as io.sentry.android.core.internal.gestures.g_2),
                        scope,
                        second as ITransaction,
                    ),
                )
            }
            else -> {
                SentryFlutterPlugin.Companion.c(
                    (first as String),
                    second,
                    scope,
                )
            }
        }
    }

    /**
     * The config is ignored, and kind 17 is fixed so that attachCompleter takes the capture-result
     * branch.
     */
    constructor(
        control: CameraControlBase,
        callbacks: ArrayList<*>,
        config: PreviewConfig?,
    ) : this(
        17,
        control,
        callbacks,
    )

    override fun accept(
        p0: ITransaction?,
    ) {
        // In every kind, the scope's transaction is cleared only when the transaction passed in is
        // the very instance captured here (identity check with ===). If another transaction
        // replaced it in the meantime, that newer one is left in place.
        when (kind) {
            6 -> {
                val q1 = (first as q1_2)
                val scope = (second as IScope)

                if (p0 === q1) {
                    scope.clearTransaction()
                }
            }
            8 -> {
                val transaction = (first as ITransaction)
                val scope = (second as IScope)

                if (p0 === transaction) {
                    scope.clearTransaction()
                }
            }
            else -> {
                val g = (first as io.sentry.android.core.internal.gestures.g_2)
                val scope = (second as IScope)

                if (p0 === g.x0) {
                    scope.clearTransaction()
                }
            }
        }
    }

    /**
     * first supplies the window index and period id, and second is the load data; the listener
     * passed in receives all three.
     */
    override fun accept(
        p0: Any?,
    ) {
        val eventContext = (first as MediaEventContext)
        val loadData = (second as LoadData)

        (p0 as MediaSourceListener).onEvent(
            eventContext.windowIndex,
            eventContext.periodId,
            loadData,
        )
    }
}
