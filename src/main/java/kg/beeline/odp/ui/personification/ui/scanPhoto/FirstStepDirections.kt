/*
 * Builds the navigation action, which carries no arguments, from the first scan step to the
 * second. Only the companion factory can be used.
 */
package kg.beeline.odp.ui.personification.ui.scanPhoto

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import kg.beeline.odp.R

class FirstStepDirections private constructor() {
    companion object {
        fun actionFirstStepToSecondStep() :NavDirections = ActionOnlyNavDirections(R.id.action_firstStep_to_secondStep)
    }
}
