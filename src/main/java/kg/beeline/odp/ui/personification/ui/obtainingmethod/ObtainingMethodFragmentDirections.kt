/*
 * Creates the navigation actions that leave the obtaining-method screen, either back to the basket
 * or on to the finish screen.
 */
package kg.beeline.odp.ui.personification.ui.obtainingmethod

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import kg.beeline.odp.R

/**
 * The private constructor means this class is used only through its companion.
 */
class ObtainingMethodFragmentDirections private constructor() {
    companion object {
        fun actionMethodofobtainingToBasket(): NavDirections = ActionOnlyNavDirections(R.id.action_methodofobtaining_to_basket)

        fun actionMethodofobtainingToFinish(): NavDirections = ActionOnlyNavDirections(R.id.action_methodofobtaining_to_finish)
    }
}
