/*
 * Provides the navigation action from the categories screen to the connection screen; the private
 * constructor leaves only the companion function usable.
 */
package kg.beeline.odp.ui.service.details.daryger

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import kg.beeline.odp.R

class DarygerDoctorsCategoriesFragmentDirections private constructor() {
  companion object {
    fun actionDarygerCategoriesToDarygerConnection(): NavDirections =
        ActionOnlyNavDirections(R.id.action_darygerCategories_to_darygerConnection)
  }
}
