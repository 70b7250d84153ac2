/*
 * Supplies an argument-free NavDirections action leading from the main Bilim screen to the form
 * screen.
 */
package kg.beeline.odp.ui.bilim

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import kg.beeline.odp.R

class BilimMainFragmentDirections private constructor() {
  companion object {
    fun actionBilimMainFragmentToBilimFormFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_bilimMainFragment_to_bilimFormFragment)
  }
}
