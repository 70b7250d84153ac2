/*
 * Builds the navigation actions out of the third scan step: to signing, the sign address screen,
 * the data check and the SIM recovery finish. Only the two signing routes carry an address, and
 * both take their bundle from one private directions class.
 */
package kg.beeline.odp.ui.personification.ui.scanPhoto

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import java.io.Serializable

import kg.beeline.data.models.personification.AddressModel
import kg.beeline.odp.R

class ThirdStepDirections private constructor() {
  companion object {
    fun actionThirdStepToSignDoc(addressModel: AddressModel?): NavDirections =
        ActionThirdStepToSignDoc(addressModel)

    /** Leads to the sign screen with no address yet: the user gives it there. */
    fun actionThirdStepToSignAddressFragment(): NavDirections = object : NavDirections {
      override val actionId: Int = R.id.action_thirdStep_to_signAddressFragment
      // Reuses the signing bundle, so the addressModel key is present but holds null.
      override val arguments: Bundle = ActionThirdStepToSignDoc(null).arguments
    }

    fun actionThirdStepToCheckdatas(): NavDirections =
        ActionOnlyNavDirections(R.id.action_thirdStep_to_checkdatas)

    fun actionThirdStepToRecoverSimFinish(): NavDirections =
        ActionOnlyNavDirections(R.id.action_thirdStep_to_recoverSimFinish)
  }

  private data class ActionThirdStepToSignDoc(
    val addressModel: AddressModel?
  ) : NavDirections {
    override val actionId: Int = R.id.action_thirdStep_to_signDoc

    /**
     * A fresh Bundle is built each time this property is read.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        // Parcelable is tried before Serializable, and a null address is stored as null under the
        // same key.
        if (Parcelable::class.java.isAssignableFrom(AddressModel::class.java)) {
          result.putParcelable("addressModel", this.addressModel as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(AddressModel::class.java)) {
          result.putSerializable("addressModel", this.addressModel as Serializable?)
        } else {
          // This is thrown only when arguments is read, not when the action is created.
          throw UnsupportedOperationException(AddressModel::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }
}
