/*
 * Builds navigation actions for the signing screens; each factory wraps one fixed action id and
 * carries no arguments.
 */
package kg.beeline.odp.ui.personification.ui.sign

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import kg.beeline.odp.R

class SignDocFragmentDirections private constructor() {
  companion object {
    fun actionPdffileToFinishpersonification(): NavDirections =
        ActionOnlyNavDirections(R.id.action_pdffile_to_finishpersonification)

    fun actionSignDocToUserRegistrationFinish(): NavDirections =
        ActionOnlyNavDirections(R.id.action_signDoc_to_userRegistrationFinish)
  }
}
