/*
 * Supplies navigation directions for two argument-free actions; the private constructor leaves the
 * companion functions as the only entry points.
 */
package kg.beeline.odp.ui.tariff.bonuskana.account

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import kg.beeline.odp.R

class BonuskanaFragmentDirections private constructor() {
  companion object {
    fun toChange(): NavDirections = ActionOnlyNavDirections(R.id.toChange)

    fun toDarygerConnection(): NavDirections = ActionOnlyNavDirections(R.id.toDarygerConnection)
  }
}
