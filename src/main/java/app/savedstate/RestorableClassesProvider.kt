package app.savedstate

import activity.ActivityHolder
import android.os.Bundle
import registry.StateRegistry
import app.bridge.BundleBuilder

/**
 * Supplies a saved-state bundle in one of two ways. Built with a [StateRegistry], it registers
 * itself under "androidx.savedstate.Restarter" and saves the collected class names under
 * "classes_to_restore". Built with an [ActivityHolder], it saves an empty bundle.
 */
class RestorableClassesProvider : StateBundleProvider {
    /**
     * 0 when built with a registry and 1 when built with a holder; saveState picks its branch from
     * this value.
     */
    val kind: Int
    val target: Any

    constructor(registry: StateRegistry) {
        kind = 0
        // A LinkedHashSet keeps class names in insertion order and drops duplicates, so the saved
        // list has no repeats.
        target = LinkedHashSet<String>()
        registry.registerProvider("androidx.savedstate.Restarter", this)
    }

    constructor(holder: ActivityHolder) {
        kind = 1
        target = holder
    }

    override fun saveState(): Bundle {
        when (kind) {
            0 -> {
                val bundle = BundleBuilder.bundleOf()
                @Suppress("UNCHECKED_CAST")
                val list = (target as LinkedHashSet<String>).toList()
                // putStringArrayList needs an ArrayList, so the list is copied unless toList
                // already returned one.
                bundle.putStringArrayList(
                    "classes_to_restore",
                    list as? ArrayList<String> ?: ArrayList(list)
                )
                return bundle
            }
            else -> {
                val bundle = Bundle()
                // Only requires the delegate to exist; nothing is written to the bundle.
                (target as ActivityHolder).getDelegate()!!
                return bundle
            }
        }
    }
}
