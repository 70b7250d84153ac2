package app.bridge

import F5.P_2
import F9.f_2
import android.util.Log
import java.lang.reflect.Method

/**
 * Helpers for reflective checks; failures are logged under the "ReflectionGuard" tag.
 */
object ReflectionGuard {
    /**
     * Runs [block] and returns its result. A `false` result logs [functionName] when given;
     * a [ClassNotFoundException] or [NoSuchMethodException] is logged and yields `false`.
     */
    fun runReflectionGuarded(functionName: String?, block: () -> Boolean): Boolean {
        // Only these two exceptions become false. Anything else thrown by block reaches the
        // caller.
        return try {
            val success = block()
            // With a null functionName, a false result is returned without logging.
            if (!success && functionName != null) {
                Log.e(TAG, functionName)
            }
            success
        } catch (e: ClassNotFoundException) {
            // A null functionName logs only the prefix.
            Log.e(TAG, "ClassNotFound: " + (functionName ?: ""))
            false
        } catch (e: NoSuchMethodException) {
            Log.e(TAG, "NoSuchMethod: " + (functionName ?: ""))
            false
        }
    }

    /** Returns whether [method] declares the class of [returnType] as its return type. */
    fun hasReturnType(method: Method, returnType: f_2): Boolean {
        val returnTypeClass = P_2.a(returnType)
        // This is exact class equality, so a subclass or a boxed counterpart of a primitive does
        // not match.
        return method.returnType == returnTypeClass
    }

    private const val TAG = "ReflectionGuard"
}
