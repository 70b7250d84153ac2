/*
 * Supplies navigation directions out of the check-data screen, each wrapping one navigation action
 * id that carries no arguments.
 */
package kg.beeline.odp.ui.personification.ui.personification

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import kg.beeline.odp.R

/**
 * The private constructor blocks instances, so the companion functions are the only way in.
 */
class CheckInfoFragmentDirections private constructor() {
  companion object {
    fun actionCheckdatasToPersonificationinfo(): NavDirections =
        ActionOnlyNavDirections(R.id.action_checkdatas_to_personificationinfo)

    fun actionCheckdatasToThirdStep(): NavDirections =
        ActionOnlyNavDirections(R.id.action_checkdatas_to_thirdStep)
  }
}
