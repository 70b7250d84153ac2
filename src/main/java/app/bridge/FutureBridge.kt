package app.bridge

import D0.m_2
import F5.M_2
import P9.K_2
import tasks.MainThreadTask

/**
 * Wraps [source] into a future through [M_2.a].
 *
 * @param source The value the future is built from
 * @return The future
 */
object FutureBridge {
    fun toFuture(source: K_2): m_2 {
        // The constant 18 and source go unchanged into MainThreadTask, and M_2.a builds the future
        // from that task.
        return M_2.a(MainThreadTask(18, source))
    }
}
