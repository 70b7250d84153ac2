package app.work.constraints

import app.flow.FlowCollector

/**
 * Null counts as a real value. With no values, Unset is emitted.
 */
suspend fun firstUnmatched(collector: FlowCollector<Any?>, vararg values: Any?) {
    val firstUnmatched = values.firstOrNull { it != Unset.INSTANCE }
    val result = firstUnmatched ?: Unset.INSTANCE
    collector.emit(result)
}
