/*
 * Holds the argument-free navigation actions from the initial screen, one to number selection and
 * one to order status, each wrapping only its action id.
 */
package kg.beeline.odp.ui.registration.order_sim

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import kg.beeline.odp.R

class InitialFragmentDirections private constructor() {
  companion object {
    fun toNumberSelection(): NavDirections = ActionOnlyNavDirections(R.id.toNumberSelection)

    fun toOrderStatus(): NavDirections = ActionOnlyNavDirections(R.id.toOrderStatus)
  }
}
