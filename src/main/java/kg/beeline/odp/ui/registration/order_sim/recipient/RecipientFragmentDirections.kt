/*
 * Exposes one navigation action for the recipient screen, an argumentless NavDirections for the
 * toRegistration action id.
 */
package kg.beeline.odp.ui.registration.order_sim.recipient

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import kg.beeline.odp.R

class RecipientFragmentDirections private constructor() {
  companion object {
    fun toRegistration(): NavDirections = ActionOnlyNavDirections(R.id.toRegistration)
  }
}
