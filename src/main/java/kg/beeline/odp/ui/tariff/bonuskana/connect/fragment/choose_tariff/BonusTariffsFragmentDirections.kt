/*
 * Supplies the argument-free navigation action from the tariff list to the bonus picker.
 */
package kg.beeline.odp.ui.tariff.bonuskana.connect.fragment.choose_tariff

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import kg.beeline.odp.R

class BonusTariffsFragmentDirections private constructor() {
  companion object {
    fun toBonusPicker(): NavDirections = ActionOnlyNavDirections(R.id.toBonusPicker)
  }
}
