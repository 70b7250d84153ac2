/*
 * Provides the navigation action from the confirm-number screen to its first step, as
 * NavDirections that carry no arguments.
 */
package kg.beeline.odp.ui.personification.ui.confirmNumber

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import kg.beeline.odp.R

class ConfirmNumberFragmentDirections private constructor() {
  companion object {
    fun actionConfirmNumberFragmentToFirstStep(): NavDirections =
        ActionOnlyNavDirections(R.id.action_confirmNumberFragment_to_firstStep)
  }
}
