/*
 * Carries the signing screen's nullable AddressModel argument and moves it into and out of a
 * Bundle or a SavedStateHandle under the key "addressModel". Writing and reading both choose how
 * to store the value from AddressModel's class: Parcelable if it is one, otherwise Serializable,
 * and UnsupportedOperationException if it is neither. When reading, the key must be present, but
 * the value stored under it may be null.
 */
package kg.beeline.odp.ui.personification.ui.sign

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable
import kg.beeline.data.models.personification.AddressModel

data class SignDocFragmentArgs(
  val addressModel: AddressModel?
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    // The check looks at the class, not the instance, so a null addressModel takes the same branch
    // and is stored as a null value under the key.
    if (Parcelable::class.java.isAssignableFrom(AddressModel::class.java)) {
      result.putParcelable("addressModel", this.addressModel as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(AddressModel::class.java)) {
      result.putSerializable("addressModel", this.addressModel as Serializable?)
    } else {
      throw UnsupportedOperationException(AddressModel::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  /**
   * Mirrors toBundle but writes into a new SavedStateHandle, so the same choice of storage and the
   * same exception apply.
   */
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(AddressModel::class.java)) {
      result.set("addressModel", this.addressModel as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(AddressModel::class.java)) {
      result.set("addressModel", this.addressModel as Serializable?)
    } else {
      throw UnsupportedOperationException(AddressModel::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): SignDocFragmentArgs {
      // Lets the Bundle load AddressModel with this app's class loader when it unmarshals the
      // stored value.
      bundle.classLoader = SignDocFragmentArgs::class.java.classLoader
      val __addressModel : AddressModel?
      if (bundle.containsKey("addressModel")) {
        if (Parcelable::class.java.isAssignableFrom(AddressModel::class.java) ||
            Serializable::class.java.isAssignableFrom(AddressModel::class.java)) {
          __addressModel = bundle.get("addressModel") as AddressModel?
        } else {
          throw UnsupportedOperationException(AddressModel::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"addressModel\" is missing and does not have an android:defaultValue")
      }
      return SignDocFragmentArgs(__addressModel)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SignDocFragmentArgs {
      // Follows the fromBundle rules for a missing key or a null value, but with no class loader
      // step, since the value is read straight from the handle.
      val __addressModel : AddressModel?
      if (savedStateHandle.contains("addressModel")) {
        if (Parcelable::class.java.isAssignableFrom(AddressModel::class.java) ||
            Serializable::class.java.isAssignableFrom(AddressModel::class.java)) {
          __addressModel = savedStateHandle.get<AddressModel?>("addressModel")
        } else {
          throw UnsupportedOperationException(AddressModel::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"addressModel\" is missing and does not have an android:defaultValue")
      }
      return SignDocFragmentArgs(__addressModel)
    }
  }
}
