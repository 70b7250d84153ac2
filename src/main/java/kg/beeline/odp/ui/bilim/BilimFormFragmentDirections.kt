/*
 * Provides the navigation action, with no arguments, that moves from the Bilim form fragment to
 * its success fragment.
 */
package kg.beeline.odp.ui.bilim

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import kg.beeline.odp.R

class BilimFormFragmentDirections private constructor() {
  companion object {
    fun actionBilimFormFragmentToBilimSuccessFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_bilimFormFragment_to_bilimSuccessFragment)
  }
}
