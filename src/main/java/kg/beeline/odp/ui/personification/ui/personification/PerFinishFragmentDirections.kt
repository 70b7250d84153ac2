/*
 * Provides the single navigation action out of the finish screen, an argument-free direction used
 * by the confirm button in PerFinishFragment.
 */
package kg.beeline.odp.ui.personification.ui.personification

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import kg.beeline.odp.R

class PerFinishFragmentDirections private constructor() {
  companion object {
    fun actionFinishpersonificationToMethodofobtaining(): NavDirections =
        ActionOnlyNavDirections(R.id.action_finishpersonification_to_methodofobtaining)
  }
}
