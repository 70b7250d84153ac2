/*
 * Builds navigation actions from the camera screen. Two carry no arguments, and the sign-document
 * action carries an optional address model in its bundle.
 */
package kg.beeline.odp.ui.personification.ui.personification

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import java.io.Serializable

import kg.beeline.data.models.personification.AddressModel
import kg.beeline.odp.R

class ScanPhotoFragmentDirections private constructor() {
  /**
   * A data class, so two such actions with equal address models compare equal.
   */
  private data class ActionOpencameraToSigndoc(
    val addressModel: AddressModel?
  ) : NavDirections {
    override val actionId: Int = R.id.action_opencamera_to_signdoc

    override val arguments: Bundle
      get() {
        // A new bundle is built on every read. Parcelable is checked before Serializable, and a
        // null address is stored as null under "addressModel". If AddressModel implements neither,
        // reading arguments throws instead of navigating.
        val result = Bundle()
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
  }

  companion object {
    fun actionOpencameraToCheckdatas(): NavDirections =
        ActionOnlyNavDirections(R.id.action_opencamera_to_checkdatas)

    fun actionOpencameraToPersonificationinfo(): NavDirections =
        ActionOnlyNavDirections(R.id.action_opencamera_to_personificationinfo)

    fun actionOpencameraToSigndoc(addressModel: AddressModel?): NavDirections =
        ActionOpencameraToSigndoc(addressModel)
  }
}
