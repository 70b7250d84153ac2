/*
 * Returns the store's value for a key, or the given fallback when lookup yields null.
 */
package app.bridge

import java.io.Serializable

fun getOrDefault(store: p1.b_2, key: p1.e_2, serializable: Serializable): Any {
    val orDefault = store.c(key)
    return if (orDefault == null) serializable else orDefault
}
