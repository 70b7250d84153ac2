package app.bridge

import io.flutter.plugin.common.MethodCall

/**
 * Boolean/Map argument lookups for MethodCalls.
 */
object MethodCallArgs {
    /**
     * Reads [key] from the call's map arguments as a boolean; integer and long values
     * count as `true` when non-zero. Returns [defaultValue] when the arguments are not a map
     * or the value has another type.
     */
    fun getBoolArgument(call: MethodCall, key: String, defaultValue: Boolean): Boolean {
        // Non-map arguments, including null, give a null map and so return defaultValue.
        val mapArguments = call.arguments as? Map<*, *>
        val value = mapArguments?.get(key)
        // A missing key, or a value such as a Double or String, falls back to defaultValue.
        return when (value) {
            is Boolean -> value
            is Int -> value != 0
            is Long -> value != 0L
            else -> defaultValue
        }
    }

    /**
     * Returns the argument [argName] of the call as a map, or `null` when it is absent.
     */
    fun getMapArgument(call: MethodCall, argName: String): Map<*, *>? {
        // The cast is nullable, so an absent argument gives null. A present value that is not a
        // Map throws ClassCastException.
        return call.argument<Any>(argName) as Map<*,*>?
    }
}
