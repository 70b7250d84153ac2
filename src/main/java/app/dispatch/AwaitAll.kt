/*
 * Awaits all surfaces together: a failed one yields null, and cancelling this wait leaves each
 * surface's own future running.
 */
package app.dispatch

import android.view.Surface
import androidx.camera.core.impl.DeferrableSurface
import androidx.camera.core.impl.utils.futures.Futures
import androidx.concurrent.futures.await

suspend fun awaitAll(deferreds: List<DeferrableSurface>): List<Surface?> =
    Futures.successfulAsList(
        deferreds.map { Futures.nonCancellationPropagating(it.surface) }
    ).await()
