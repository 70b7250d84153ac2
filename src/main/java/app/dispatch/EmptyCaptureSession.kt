package app.dispatch

// Request metadata with no streams, built around an empty default request.
class EmptyCaptureSession : E.k0_2 {
	/**
	 * Built with an empty list, so the default request carries nothing.
	 */
	override val request: E.i0_2 = E.i0_2(emptyList())
	override fun P(): Map<*, *> = emptyMap<Any, Any>()
	override fun Z(): Boolean = true
	override fun a(key: E.U_2, value: R.a1_2): Any? = value
	override fun b(key: E.U_2): Any? = null
	override fun v0(): Long = 0L
	/**
	 * Returns null whatever type is requested.
	 */
	override fun <T : Any?> z0(type: F9.f_2): T = null as T
}
