/*
 * Builds the argument-free navigation actions from the second scan step to the third step or to
 * the data check screen.
 */
package kg.beeline.odp.ui.personification.ui.scanPhoto

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import kg.beeline.odp.R

/**
 * The private constructor leaves only the companion factories for use.
 */
class SecondStepDirections private constructor() {
  companion object {
    fun actionSecondStepToThirdStep(): NavDirections =
        ActionOnlyNavDirections(R.id.action_secondStep_to_thirdStep)

    fun actionSecondStepToCheckdatas(): NavDirections =
        ActionOnlyNavDirections(R.id.action_secondStep_to_checkdatas)
  }
}
