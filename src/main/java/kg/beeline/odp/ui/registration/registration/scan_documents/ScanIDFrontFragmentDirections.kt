/*
 * Provides an argument-free navigation action from this screen to the foreign passport back-side
 * scan.
 */
package kg.beeline.odp.ui.registration.registration.scan_documents

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import kg.beeline.odp.R

class ScanIDFrontFragmentDirections private constructor() {
  companion object {
    fun toForeignPassportScanBack(): NavDirections =
        ActionOnlyNavDirections(R.id.toForeignPassportScanBack)
  }
}
