/*
 * Supplies the single argument-free navigation action from the status check screen to the
 * personification info screen.
 */
package kg.beeline.odp.ui.personification.ui.status

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import kg.beeline.odp.R

public class CheckPersonificationFragmentDirections private constructor() {
  public companion object {
    public fun actionStatusToPersonificationinfo(): NavDirections =
        ActionOnlyNavDirections(R.id.action_status_to_personificationinfo)
  }
}
