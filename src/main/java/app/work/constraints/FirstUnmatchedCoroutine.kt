/*
 * Emits the first value not equal to Unset.INSTANCE, or Unset.INSTANCE if every value is Unset.
 */
package app.work.constraints

import app.flow.FlowCollector

suspend fun firstUnmatched(collector: FlowCollector<Any?>, vararg values: Any?) {
    val firstUnmatched = values.indexOfFirst { it != Unset.INSTANCE }
    val result = if (firstUnmatched >= 0) values[firstUnmatched] else Unset.INSTANCE
    collector.emit(result)
}
