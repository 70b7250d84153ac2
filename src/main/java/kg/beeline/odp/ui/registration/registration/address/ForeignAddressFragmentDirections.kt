/*
 * Provides one navigation action with no arguments, built from the toForeignRegistrationEnd id;
 * the private constructor means the class is never instantiated.
 */
package kg.beeline.odp.ui.registration.registration.address

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import kg.beeline.odp.R

class ForeignAddressFragmentDirections private constructor() {
  companion object {
    fun toForeignRegistrationEnd(): NavDirections =
        ActionOnlyNavDirections(R.id.toForeignRegistrationEnd)
  }
}
