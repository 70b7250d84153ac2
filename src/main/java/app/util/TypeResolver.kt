/*
 * Resolves a type through a chain of lookups. EntryResolver answers directly, and NamedEntry is
 * followed through its implementation.
 */
package app.util

import app.camera.EntryLookup
import app.cameraimpl.EntryResolver
import app.reflect.TypeKey
import app.wrapper.NamedEntry

object TypeResolver {
    @JvmStatic
    fun resolveImplementation(lookup: EntryLookup, type: TypeKey): Any? = when {
        lookup is EntryResolver -> lookup.resolve(type)
        // A NamedEntry that points to itself ends the chain with null.
        lookup is NamedEntry && lookup.implementation !== lookup -> resolveImplementation(lookup.implementation, type)
        else -> null
    }

}
