/*
 * Iterable helpers: filterIf filters only when condition is true and otherwise copies everything,
 * while containsWord checks whether any element contains the given text.
 */
package kg.beeline.odp.common.ktx

inline fun <T> Iterable<T>.filterIf(condition: Boolean, predicate: (T) -> Boolean): List<T> {
    return if (condition) filterTo(ArrayList(), predicate) else toList()
}

inline fun <T> Iterable<T>.containsWord(condition: T): Boolean where T : CharSequence, T : Comparable<T> {
    return any { it.contains(condition) }
}
