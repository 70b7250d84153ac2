package app.bridge

import F9.f_2
import registry.NamedType

/**
 * Returns the [NamedType] registered under [name], creating and registering it for [type]
 * when absent. Fails with [IllegalStateException] when [name] is bound to a different type.
 */
object SharedInstanceCache {
    fun getOrCreate(type: f_2, name: String): NamedType {
        val cache = NamedType.instances
        // Lookup and insert run under the cache's own lock, so concurrent calls for one name share
        // a single entry.
        synchronized(cache) {
            var entry = cache[name]
            if (entry == null) {
                entry = NamedType(type, name)
                cache[name] = entry
            }
            // An existing entry registered with another type throws here instead of being
            // returned.
            check(entry.type == type)
            return entry
        }
    }
}
