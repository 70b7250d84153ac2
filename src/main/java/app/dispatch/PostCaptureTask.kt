package app.dispatch

// Runs the post-capture stage, waits for every result and then completes the completer.
class PostCaptureTask(
	val completer: D0.i_2,
	val cacheEntry: CacheEntry,
	val primaryValue: Int,
	val secondaryValue: Int,
) : suspend (P9.C_2) -> Unit {
	override suspend fun invoke(scope: P9.C_2) {
		val stages = G5.P7_2.c(CaptureStage.POST_CAPTURE)
		val activeCompleter = completer
		val pending = (cacheEntry.j(
			stages, primaryValue, secondaryValue, 1, null
		) as Collection<*>)
		P9.G_2.s(pending)
		// Completed with null only after s returns on the pending results; an exception from j or
		// s skips this.
		activeCompleter.b(null)
	}
}
