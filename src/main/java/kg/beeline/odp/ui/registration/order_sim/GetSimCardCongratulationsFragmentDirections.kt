/*
 * Builds the navigation direction for the congratulations screen; the action takes no arguments,
 * so only its id is wrapped.
 */
package kg.beeline.odp.ui.registration.order_sim

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import kg.beeline.odp.R

class GetSimCardCongratulationsFragmentDirections private constructor() {
  companion object {
    fun toObtainingMethod(): NavDirections =
        ActionOnlyNavDirections(R.id.toObtainingMethod)
  }
}
