/*
 * Builds the one argument-free navigation action from the obtaining method screen to the
 * congratulations destination, wrapping a fixed action id in ActionOnlyNavDirections.
 */
package kg.beeline.odp.ui.registration.order_sim.obtain_method

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import kg.beeline.odp.R

class ObtainingMethodFragmentDirections private constructor() {
    companion object {
        fun toOrderSimCongratulations(): NavDirections = ActionOnlyNavDirections(R.id.toOrderSimCongratulations)
    }
}
