/*
 * Holds the fragment's single navigation flag, `isYandexBlock`, and converts it to and from a
 * `Bundle` or a `SavedStateHandle` under that same key. Both readers treat a missing key as false,
 * so a fragment opened without this argument gets the default.
 */
package kg.beeline.odp.ui.tariff.list

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class TariffsPagerFragmentArgs(
  val isYandexBlock: Boolean = false
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putBoolean("isYandexBlock", this.isYandexBlock)
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("isYandexBlock", this.isYandexBlock)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): TariffsPagerFragmentArgs {
      // The class loader is set on the bundle before it is read.
      bundle.setClassLoader(TariffsPagerFragmentArgs::class.java.classLoader)
      val __isYandexBlock : Boolean
      if (bundle.containsKey("isYandexBlock")) {
        __isYandexBlock = bundle.getBoolean("isYandexBlock")
      } else {
        __isYandexBlock = false
      }
      return TariffsPagerFragmentArgs(__isYandexBlock)
    }

    /**
     * A key that is present but holds null throws `IllegalArgumentException`. A missing key gives
     * false.
     */
    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        TariffsPagerFragmentArgs {
      val __isYandexBlock : Boolean?
      if (savedStateHandle.contains("isYandexBlock")) {
        __isYandexBlock = savedStateHandle["isYandexBlock"]
        if (__isYandexBlock == null) {
          throw IllegalArgumentException("Argument \"isYandexBlock\" of type boolean does not support null values")
        }
      } else {
        __isYandexBlock = false
      }
      return TariffsPagerFragmentArgs(__isYandexBlock)
    }
  }
}
