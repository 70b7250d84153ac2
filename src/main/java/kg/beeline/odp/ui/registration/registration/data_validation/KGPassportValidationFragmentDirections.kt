/*
 * Returns the toKGPassportScanFace action as NavDirections with no arguments, through a companion
 * function on a class that cannot be instantiated.
 */
package kg.beeline.odp.ui.registration.registration.data_validation

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import kg.beeline.odp.R

class KGPassportValidationFragmentDirections private constructor() {
  companion object {
    fun toKGPassportScanFace(): NavDirections = ActionOnlyNavDirections(R.id.toKGPassportScanFace)
  }
}
