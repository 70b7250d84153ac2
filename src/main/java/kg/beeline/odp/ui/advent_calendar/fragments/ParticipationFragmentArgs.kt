/*
 * Converts one boolean navigation argument, displayParticipateButton, between a typed value and
 * either a Bundle or a SavedStateHandle. All four conversions use the same key string, so renaming
 * it in one place alone would make reads fall back to the default. Missing values become true, the
 * same as the constructor default.
 */
package kg.beeline.odp.ui.advent_calendar.fragments

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class ParticipationFragmentArgs(
  val displayParticipateButton: Boolean = true
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putBoolean("displayParticipateButton", this.displayParticipateButton)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("displayParticipateButton", this.displayParticipateButton)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ParticipationFragmentArgs {
      // The class loader is set on the bundle before anything is read from it, so unparcelling
      // resolves classes from this module.
      bundle.classLoader = ParticipationFragmentArgs::class.java.classLoader
      val __displayParticipateButton : Boolean
      if (bundle.containsKey("displayParticipateButton")) {
        __displayParticipateButton = bundle.getBoolean("displayParticipateButton")
      } else {
        // An absent key is not an error: it yields true, so a Bundle with no entry equals
        // ParticipationFragmentArgs().
        __displayParticipateButton = true
      }
      return ParticipationFragmentArgs(__displayParticipateButton)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ParticipationFragmentArgs {
      val __displayParticipateButton : Boolean?
      if (savedStateHandle.contains("displayParticipateButton")) {
        __displayParticipateButton = savedStateHandle["displayParticipateButton"]
        // A key that is present but holds null is rejected, unlike a missing key, because the
        // field is a non-null Boolean.
        if (__displayParticipateButton == null) {
          throw IllegalArgumentException("Argument \"displayParticipateButton\" of type boolean does not support null values")
        }
      } else {
        __displayParticipateButton = true
      }
      return ParticipationFragmentArgs(__displayParticipateButton)
    }
  }
}
