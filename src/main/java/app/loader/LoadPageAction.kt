package app.loader

import app.dispatch.ServiceHolder
import app.completion.Completer

class LoadPageAction(
    private val listener: Completer,
    private val source: ServiceHolder,
    private val slot: Int,
    private val settings: LoaderConfig
) {

    /**
     * Suspends until a count is available, then loads this slot's streams and passes them to the
     * listener.
     */
    suspend fun load() {

        val ch  = settings.countSource.awaitCount()
        // Read after the await, so the service current at resumption is used.
        val svc = source.service.value

        val streams = svc.load(slot, ch)

        listener.complete(streams)
    }
}
