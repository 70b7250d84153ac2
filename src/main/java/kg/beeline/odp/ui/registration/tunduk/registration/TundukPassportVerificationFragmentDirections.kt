/*
 * Builds directions without arguments for the passportVerification_to_selfie action, which the
 * verification screen uses to open the selfie step.
 */
package kg.beeline.odp.ui.registration.tunduk.registration

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import kg.beeline.odp.R

class TundukPassportVerificationFragmentDirections private constructor() {
  companion object {
    fun passportVerificationToSelfie(): NavDirections =
        ActionOnlyNavDirections(R.id.passportVerification_to_selfie)
  }
}
