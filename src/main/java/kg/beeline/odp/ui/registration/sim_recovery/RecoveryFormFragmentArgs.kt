/*
 * Carries the one required Boolean, `isEsim`, to the recovery form. It is written to and read from
 * a `Bundle` or a `SavedStateHandle`, always under the key "isEsim". There is no default: reading
 * throws `IllegalArgumentException` when the key is missing, or when it holds null in a
 * `SavedStateHandle`.
 */
package kg.beeline.odp.ui.registration.sim_recovery

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

data class RecoveryFormFragmentArgs(val isEsim: Boolean) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putBoolean("isEsim", this.isEsim)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("isEsim", this.isEsim)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RecoveryFormFragmentArgs {
            // The class loader is set on the bundle before any value is read from it.
            bundle.classLoader = RecoveryFormFragmentArgs::class.java.classLoader
            // `getBoolean` alone would return false for a missing key, which would turn a missing
            // argument into a physical-SIM form without notice.
            if (bundle.containsKey("isEsim")) {
                val isEsim = bundle.getBoolean("isEsim")
                return RecoveryFormFragmentArgs(isEsim)
            } else {
                throw IllegalArgumentException("Required argument \"isEsim\" is missing and does not have an android:defaultValue")
            }
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): RecoveryFormFragmentArgs {
            val isEsim: Boolean?
            if (savedStateHandle.contains("isEsim")) {
                // A Boolean stored as null passes `contains` but is rejected here.
                isEsim = savedStateHandle.get<Boolean>("isEsim")
                if (isEsim == null) {
                    throw IllegalArgumentException("Argument \"isEsim\" of type boolean does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"isEsim\" is missing and does not have an android:defaultValue")
            }
            return RecoveryFormFragmentArgs(isEsim)
        }
    }
}
