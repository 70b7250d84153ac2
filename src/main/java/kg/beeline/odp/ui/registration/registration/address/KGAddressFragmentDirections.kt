/*
 * Offers a single navigation action with no arguments to the toKGPassportEnd id through its
 * companion; the class itself cannot be instantiated.
 */
package kg.beeline.odp.ui.registration.registration.address

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import kg.beeline.odp.R

class KGAddressFragmentDirections private constructor() {
  companion object {
    fun toKGPassportEnd(): NavDirections = ActionOnlyNavDirections(R.id.toKGPassportEnd)
  }
}
