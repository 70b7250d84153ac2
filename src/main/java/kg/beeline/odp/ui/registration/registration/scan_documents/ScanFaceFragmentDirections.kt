/*
 * Holds the navigation actions leaving the face scan screen, each an action ID wrapped without
 * arguments; the private constructor leaves only the companion factories.
 */
package kg.beeline.odp.ui.registration.registration.scan_documents

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import kg.beeline.odp.R

class ScanFaceFragmentDirections private constructor() {
  companion object {
    fun toForeignSimRecoveryCongratulations(): NavDirections =
        ActionOnlyNavDirections(R.id.toForeignSimRecoveryCongratulations)

    fun toForeignAddressFragment(): NavDirections = ActionOnlyNavDirections(R.id.toForeignAddressFragment)
}
}
