/*
 * Routes many callback interfaces through one class: each override casts `target` to the type it
 * needs and forwards the call, while `e`, `accept` and `invoke` also branch on `kind`.
 * Texture-backed surface requests are sized, then served on one shared thread. Sensor
 * sampling-period calls store the new period and re-register any active listener. Camera shutdown
 * resets capture state, releases queued use cases and ties the completer to the resulting future.
 */
package app.dispatch

import android.hardware.Sensor
import android.hardware.SensorManager
import com.google.common.util.concurrent.ListenableFuture
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.ZoomSuggestionOptions
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.view.TextureRegistry
import java.io.IOException
import java.util.concurrent.Executors

/**
 * Shared by every instance, so surface work from all adapters runs one task at a time in
 * submission order.
 */
private val surfaceRequestExecutor = Executors.newSingleThreadExecutor()

// Shared callback implementation: `kind` selects the behaviour, `target` is the object it acts on.
class CallbackAdapter(
	val kind: Int,
	val target: Any?,
) : L.Z,
	p6.a_2,
	K1.w_2,
	io.flutter.plugin.common.d_2,
	L.r0_2,
	S5.h_2,
	S5.g_2,
	S5.f_2,
	ZoomSuggestionOptions.ZoomCallback,
	J1.g_2,
	D0.k,
	L.I_2,
	R.p0_2,
	J1.k {
	// `owner` is discarded; only `kind` and `target` are kept.
	constructor(kind: Int, owner: Any?, target: Any?) : this(kind, target)

	// Fixes `kind` at 29 and keeps only `data`, so `invoke` takes its else branch and copies
	// `data.X` into the listener's `w`; the other arguments are ignored.
	constructor(source: O1.a_2, info: d2.u, data: a2.g_2, error: IOException, flag: Boolean) : this(29, data)

	// The producer is resized to the request's resolution before its surface is read, so the
	// surface handed over matches the request.
	override fun a(request: L.K0_2) {
		val producer = target as TextureRegistry.SurfaceProducer
		producer.setCallback(i5.i_2(11, request))
		producer.setSize(request.b.width, request.b.height)
		val surface = producer.surface
		// All requests share one single-thread executor.
		request.a(surface, surfaceRequestExecutor, H8.f_2(0, surface))
	}
	// Each of the five sampling-period names picks its stream handler and throws if that handler
	// is null; any other name reaches `result.a()`.
	override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
		val plugin = target as F8.a_2
		val method = call.a
		val handler = when (method) {
			"setAccelerationSamplingPeriod" ->
				plugin.z0 ?: throw kotlin.UninitializedPropertyAccessException("lateinit property accelerometerStreamHandler has not been initialized")
			"setMagnetometerSamplingPeriod" ->
				plugin.C0 ?: throw kotlin.UninitializedPropertyAccessException("lateinit property magnetometerStreamHandler has not been initialized")
			"setUserAccelerometerSamplingPeriod" ->
				plugin.A0 ?: throw kotlin.UninitializedPropertyAccessException("lateinit property userAccelStreamHandler has not been initialized")
			"setGyroscopeSamplingPeriod" ->
				plugin.B0 ?: throw kotlin.UninitializedPropertyAccessException("lateinit property gyroscopeStreamHandler has not been initialized")
			"setBarometerSamplingPeriod" ->
				plugin.D0 ?: throw kotlin.UninitializedPropertyAccessException("lateinit property barometerStreamHandler has not been initialized")
			else -> null
		}
		if (handler != null) {
			// Stored before re-registration so `registerListener` receives the new period.
			handler.Y = (call.b as Int)
			val sensorManager = (handler.w0 as SensorManager)
			val listener = (handler.x0 as F8.b_2?)
			// Re-register an active listener so the new sampling period takes effect.
			if (listener != null) {
				sensorManager.unregisterListener(listener)
				sensorManager.registerListener(
					handler.x0 as F8.b_2,
					handler.y0 as Sensor,
					handler.Y
				)
			}
			(result as io.flutter.plugin.common.a_2).b(null)
			return
		}
		(result as io.flutter.plugin.common.a_2).a()
	}
	// Kind 6 sends the value to a BarcodeResultHandler; every other kind sends it to `H8.e_2`.
	override fun e(value: Any?) {
		when (kind) {
			6 -> (target as BarcodeResultHandler).invoke(value)
			else -> (target as H8.e_2).invoke(value)
		}
	}
	// Returns false only when the session has no camera; a null control still returns true without
	// zooming, and a null `D0` throws, uncaught.
	override fun setZoom(zoom: Float): Boolean {
		val scanner = target as H8.r_2
		try {
			val session = scanner.D0!!
			val zoomValue = zoom.toDouble()
			val camera = session.h ?: throw H8.x_2()
			val control = camera.p()
			if (control != null) {
				(control as R.b_2).e(zoomValue.toFloat())
			}
			return true
		} catch (e: H8.x_2) {
			return false
		}
	}
	override fun i() {
		val delegate = target as C6.C_2
		val button = delegate.z0
		F5.J_2.e(button, delegate.E0, button.contentDescription)
	}
	override fun accept(value: Any?) {
		when (kind) {
			11 -> {
				val handler = target as I2.h_2
				val input = value as I2.a_2
				val timestamp = input.b
				val source = input.a
				val bytes = io.sentry.hints.j_2.e(input.c, source)
				val entry = I2.g_2(timestamp, bytes)
				handler.c.add(entry)
				val limit = handler.j
				// An entry is always appended, but it is passed to `f` only if the limit is that
				// sentinel or `input.d` has reached it; with limit 500, d 499 just appends and d
				// 500 also calls `f`.
				if (limit == -9223372036854775807L || input.d >= limit) {
					handler.f(entry)
				}
			}
			else -> (target as Q6.E_2).b(value as I2.a_2)
		}
	}
	// Kinds 20 to 25 call a method on a `G1.N_2` listener; the rest write fields of an `O1.j_2`,
	// and kind 28 adds to `y` and `z` rather than replacing them.
	override fun invoke(listener: Any?) {
		when (kind) {
			20 -> (listener as G1.N_2).r(target as G1.E_2)
			21 -> (listener as G1.N_2).B(target as G1.d_2)
			22 -> (listener as G1.N_2).s(target as I1.c_2)
			23 -> (listener as G1.N_2).r((target as N1.B_2).X.j1)
			24 -> (listener as G1.N_2).D(target as G1.G_2)
			25 -> (listener as G1.N_2).x(target as List<*>)
			27 -> (listener as O1.j_2).o = target as G1.K_2
			28 -> {
				val counters = target as N1.c_2
				val stats = listener as O1.j_2
				stats.y += counters.g
				stats.z += counters.e
			}
			else -> {
				val data = target as a2.g_2
				val stats = listener as O1.j_2
				stats.w = data.X
			}
		}
	}
	override fun b(time: Long, data: J1.s_2) {
		l2.b_2.f(time, data, (target as F2.n_2).L)
	}
	override fun c() {
		(target as P9.s_2).S(Unit)
	}
	override fun g(event: L.B0_2) {
		(target as L.I_2).g(event)
	}
	override fun onComplete(task: S5.k) {
		val scanner = target as BarcodeScanner
		scanner.close()
	}
	// Falls back to `toString()` when the exception has no localized message.
	override fun onFailure(e: Exception) {
		val callback = target as (String) -> Unit
		callback(e.localizedMessage ?: e.toString())
	}
	override fun r(completer: D0.i_2): Any? {
		val camera = target as L.x_2
		camera.n.f()
		if (camera.o.c()) {
			val state = (camera.o.value as L.x0)
			// Resetting under `state.a` keeps other holders of that lock from seeing a
			// half-cleared state.
			synchronized(state.a) {
				state.b.disable()
				state.c.clear()
				state.d = -1
			}
		}
		val store = camera.a
		val lock = store.a
		val future: ListenableFuture<*> = synchronized(lock) {
			if (store.b.isEmpty()) {
				store.d ?: W.i_2.Z
			} else {
				// The future is created once and cached in `store.d`, so later shutdowns reuse it.
				val pending = store.d ?: F5.M_2.a(P1.z_2(4, store)).also { store.d = it }
				store.c.addAll(store.b.values)
				for (useCase in store.b.values as Collection<R.I_2>) {
					useCase.release().a(M3.e_2(22, store, useCase), F5.y6_2.a())
				}
				// Clearing `b` makes a repeat call take the empty branch and return the cached
				// future without releasing anything again.
				store.b.clear()
				pending
			}
		}
		// The completer is completed through this runnable on `camera.d` once the release future
		// finishes.
		future.a(DispatchRunnable(26, camera, completer), camera.d)
		return "CameraX shutdownInternal"
	}
	override fun f(request: R.q0_2) {
		val reader = target as L.n0_2
		// The counter rises under `reader.X` before the request is handed on.
		synchronized(reader.X) {
			reader.Z++
		}
		reader.e(request)
	}
}
