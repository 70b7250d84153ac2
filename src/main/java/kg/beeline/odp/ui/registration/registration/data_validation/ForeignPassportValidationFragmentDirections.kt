/*
 * Wraps the toForeignPassportScanID action id in an ActionOnlyNavDirections with no arguments,
 * reached through the companion object because the constructor is private.
 */
package kg.beeline.odp.ui.registration.registration.data_validation

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import kg.beeline.odp.R

class ForeignPassportValidationFragmentDirections private constructor() {
  companion object {
    fun toForeignPassportScanID(): NavDirections =
        ActionOnlyNavDirections(R.id.toForeignPassportScanID)
  }
}
