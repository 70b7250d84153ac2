/*
 * Navigation helper for the data-filling screen; its one factory returns directions without
 * arguments for the to_tundukRegistrationSteps action.
 */
package kg.beeline.odp.ui.registration.tunduk.fillData

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import kg.beeline.odp.R

class FillingTundukDataFragmentDirections private constructor() {
  companion object {
    fun toTundukRegistrationSteps(): NavDirections = ActionOnlyNavDirections(R.id.to_tundukRegistrationSteps)
  }
}
