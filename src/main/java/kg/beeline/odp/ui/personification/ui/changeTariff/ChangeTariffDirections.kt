/*
 * Navigation from tariff selection to number selection, an action that carries no arguments.
 */
package kg.beeline.odp.ui.personification.ui.changeTariff

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import kg.beeline.odp.R

class ChangeTariffDirections private constructor() {
  companion object {
    fun actionSelecttariffToSelectnumber(): NavDirections =
        ActionOnlyNavDirections(R.id.action_selecttariff_to_selectnumber)
  }
}
