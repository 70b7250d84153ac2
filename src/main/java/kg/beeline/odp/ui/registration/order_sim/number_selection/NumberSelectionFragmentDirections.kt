/*
 * Builds argument-free navigation actions out of the number selection screen. Each factory wraps a
 * fixed action id in ActionOnlyNavDirections for a NavController to follow, and the private
 * constructor leaves only the companion usable.
 */
package kg.beeline.odp.ui.registration.order_sim.number_selection

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import kg.beeline.odp.R

class NumberSelectionFragmentDirections private constructor() {
    companion object {
        fun toSelectNumber(): NavDirections = ActionOnlyNavDirections(R.id.toSelectNumber)

        fun toSelectTariff(): NavDirections = ActionOnlyNavDirections(R.id.toSelectTariff)

        fun toRecipient(): NavDirections = ActionOnlyNavDirections(R.id.toRecipient)
    }
}
