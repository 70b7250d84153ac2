/*
 * Carries the single isEsim flag into the recover-SIM number screen, converting it to and from a
 * Bundle or a SavedStateHandle under the key "isEsim". Both readers require the key and throw
 * IllegalArgumentException when it is absent, so the sender must supply it.
 */
package kg.beeline.odp.ui.personification.ui.recoverSim

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class RecoverSimNumberArgs(
  val isEsim: Boolean
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putBoolean("isEsim", this.isEsim)
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("isEsim", this.isEsim)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): RecoverSimNumberArgs {
      // The class loader is set before any read so that the Bundle can unparcel its contents.
      bundle.setClassLoader(RecoverSimNumberArgs::class.java.classLoader)
      val __isEsim : Boolean
      if (bundle.containsKey("isEsim")) {
        __isEsim = bundle.getBoolean("isEsim")
      } else {
        throw IllegalArgumentException("Required argument \"isEsim\" is missing and does not have an android:defaultValue")
      }
      return RecoverSimNumberArgs(__isEsim)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        RecoverSimNumberArgs {
      val __isEsim : Boolean?
      if (savedStateHandle.contains("isEsim")) {
        // A present key can still hold null in the handle, so presence and non-null are checked
        // separately. A boolean argument accepts no null.
        __isEsim = savedStateHandle["isEsim"]
        if (__isEsim == null) {
          throw IllegalArgumentException("Argument \"isEsim\" of type boolean does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"isEsim\" is missing and does not have an android:defaultValue")
      }
      return RecoverSimNumberArgs(__isEsim)
    }
  }
}
