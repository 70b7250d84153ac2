/*
 * Defines the single navigation action from the order status screen back to registration.
 */
package kg.beeline.odp.ui.registration.order_sim.status

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import kg.beeline.odp.R

class OrderStatusFragmentDirections private constructor() {
  companion object {
    /**
     * Carries only the action id, so no arguments reach the destination.
     */
    fun toRegistrationFromStatus(): NavDirections = ActionOnlyNavDirections(R.id.toRegistrationFromStatus)
  }
}
