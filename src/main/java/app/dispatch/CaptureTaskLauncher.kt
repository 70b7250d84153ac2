/*
 * Starts a PostCaptureTask or PreCaptureTask in `scope` with the same inputs; each awaits all
 * pending results from `cacheEntry.j` and then completes the completer with null.
 */
package app.dispatch

// Launches the post-capture task for variant 0 and the pre-capture task otherwise.
class CaptureTaskLauncher(
	val scope: U9.d_2,
	val cacheEntry: CacheEntry,
	val primaryValue: Int,
	val secondaryValue: Int,
	val variant: Int,
) : D0.k {
	override fun r(completer: D0.i_2): Any? {
		return when (variant) {
			0 -> {
				val postCaptureTask = PostCaptureTask(completer, cacheEntry, primaryValue, secondaryValue)
				P9.G_2.t(scope, null, null, postCaptureTask, 3)
			}
			else -> {
				val preCaptureTask = PreCaptureTask(completer, cacheEntry, primaryValue, secondaryValue)
				P9.G_2.t(scope, null, null, preCaptureTask, 3)
			}
		}
	}
}
