/*
 * Builds argument-free NavDirections for two navigation actions. The private constructor leaves
 * only the companion factory functions usable.
 */
package kg.beeline.odp.ui.service.fragment

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import kg.beeline.odp.R

class ServiceDetailsFragmentDirections private constructor() {
  companion object {
    fun actionGoToDarygerDoctorsCategories(): NavDirections =
        ActionOnlyNavDirections(R.id.action_go_to_darygerDoctorsCategories)

    fun actionGoToDarygerConnection(): NavDirections =
        ActionOnlyNavDirections(R.id.action_go_to_darygerConnection)
  }
}
