/*
 * Groups three navigation actions with no arguments. Each function wraps one action id in
 * ActionOnlyNavDirections, whose argument bundle is empty. The private constructor leaves the
 * companion functions as the only way to use this class.
 */
package kg.beeline.odp.ui.registration.registration.data_validation

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import kg.beeline.odp.R

class PassportValidationFragmentDirections private constructor() {
  companion object {
    fun toEnd(): NavDirections = ActionOnlyNavDirections(R.id.toEnd)

    fun toCongratulations(): NavDirections = ActionOnlyNavDirections(R.id.toCongratulations)

    fun toSimRecoveryCongratulations(): NavDirections =
        ActionOnlyNavDirections(R.id.toSimRecoveryCongratulations)
  }
}
