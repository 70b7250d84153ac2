/*
 * Provides a navigation directions factory for the back-scan screen, wrapping the
 * toForeignPassportScanFace action with no arguments.
 */
package kg.beeline.odp.ui.registration.registration.scan_documents

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import kg.beeline.odp.R

class ScanIDBackFragmentDirections private constructor() {
  companion object {
    fun toForeignPassportScanFace(): NavDirections =
        ActionOnlyNavDirections(R.id.toForeignPassportScanFace)
  }
}
