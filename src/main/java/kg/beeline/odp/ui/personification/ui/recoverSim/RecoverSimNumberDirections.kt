/*
 * Offers one navigation action with no arguments, from the number-entry screen to the first step.
 */
package kg.beeline.odp.ui.personification.ui.recoverSim

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import kg.beeline.odp.R

class RecoverSimNumberDirections private constructor() {
  companion object {
    fun actionRecoverSimNumberToFirstStep(): NavDirections =
        ActionOnlyNavDirections(R.id.action_recoverSimNumber_to_firstStep)
  }
}
