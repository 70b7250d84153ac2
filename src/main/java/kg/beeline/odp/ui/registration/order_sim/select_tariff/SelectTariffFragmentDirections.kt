/*
 * Holds the argument-free navigation action from tariff selection to number selection; the private
 * constructor leaves only the companion factory.
 */
package kg.beeline.odp.ui.registration.order_sim.select_tariff

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import kg.beeline.odp.R

class SelectTariffFragmentDirections private constructor() {
  companion object {
    fun toSelectNumberFromSelectTariff(): NavDirections =
        ActionOnlyNavDirections(R.id.toSelectNumberFromSelectTariff)
  }
}
